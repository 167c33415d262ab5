/*
 * Stand-in for Fresco (com.facebook), written for this project: only the members its code calls.
 */
package com.facebook.imagepipeline.request;

import android.net.Uri;

public final class ImageRequest {
    private final Uri sourceUri;

    ImageRequest(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }
}
