/*
 * Callback for one image load, receiving the decoded bitmap on success or the error on failure.
 */
package com.quararen.imageloader;

import android.graphics.Bitmap;

public interface ImageLoadListener {

    void onSuccess(Bitmap bitmap);

    void onFailed(Throwable error);

}
