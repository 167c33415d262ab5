/*
 * Stand-in for Fresco (com.facebook), written for this project: only the members its code calls.
 */
package com.facebook.imagepipeline.request;

import android.net.Uri;

public final class ImageRequestBuilder {
    private final Uri sourceUri;

    private ImageRequestBuilder(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    /**
     * A null source is not rejected here, unlike Fresco's build, which throws for it.
     */
    public ImageRequest build() {
        return new ImageRequest(sourceUri);
    }
}
