package com.telrazo.bookshelf.utils;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * RxJava's global handler: errors no subscriber could receive are logged instead of crashing.
 */
public class HttpErrorHandler implements Consumer<Throwable> {
    private static final String TAG = "HttpErrorHandler";

    @Override
    public void accept(Throwable throwable) {
        // Only logged, so such an error does not end the app.
        Log.e(TAG, "undeliverable error", throwable);
    }
}
