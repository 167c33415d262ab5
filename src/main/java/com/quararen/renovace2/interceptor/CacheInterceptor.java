/*
 * Makes each outgoing request use only the HTTP cache when the device reports no connected
 * network; otherwise the request passes down the OkHttp chain unchanged. BaseConfig adds it only
 * when cachePath() is not null, alongside the disk cache it reads from.
 */
package com.quararen.renovace2.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quararen.renovace2.Renovace;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Without a network connection the request is answered from the HTTP cache only.
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!isNetworkAvailable(Renovace.getContext())) {
            // FORCE_CACHE means only-if-cached with unlimited max-stale, so an old cached response
            // is accepted; with no cached entry OkHttp answers 504 instead of using the network.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }

    /**
     * Uses the Renovace context; a null active network counts as offline.
     */
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
