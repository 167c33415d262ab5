/*
 * Receives the outcome of a multipart upload. onSuccess gets the raw OkHttp Response for any HTTP
 * status, and onError only logs in debug mode unless a subclass overrides it.
 */
package com.quararen.renovace2.request.upload;

import com.quararen.renovace2.Util.RenovaceLogUtil;

import okhttp3.Response;

/**
 * Result of {@link UploadRequest#uploadAsync(UploadListener)}, called on OkHttp's thread.
 */
public abstract class UploadListener {

    public UploadListener() {
    }

    public void onError(Throwable throwable) {
        RenovaceLogUtil.logD("upload failed: " + throwable);
    }

    public abstract void onSuccess(Response response);
}
