package com.quararen.renovace2.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Turns the "renovace_header" map sent by the request builders (BaseApiService) into real
 * headers: "{k1=v1, k2=v2}" becomes k1: v1 and k2: v2, and the carrier header is removed.
 */
public class MainInterceptor implements Interceptor {
    public static final String HEADER_KEY = "renovace_header";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String headerMap = request.header(HEADER_KEY);
        if (headerMap == null) {
            return chain.proceed(request);
        }
        // The carrier header is removed before forwarding, so it never reaches the server.
        Request.Builder builder = request.newBuilder().removeHeader(HEADER_KEY);
        // Strips the braces, e.g. "{a=1, b=2}" gives "a=1, b=2". Text without both braces is used
        // whole.
        String entries = headerMap.startsWith("{") && headerMap.endsWith("}")
                ? headerMap.substring(1, headerMap.length() - 1) : headerMap;
        // Entries are separated by ", ". Each one is split at its first "=", so a value may itself
        // contain "=".
        for (String entry : entries.split(", ")) {
            int index = entry.indexOf('=');
            // Entries with no "=", or with "=" at index 0 (an empty key), are skipped.
            if (index > 0) {
                // header() replaces any existing header of the same name.
                builder.header(entry.substring(0, index), entry.substring(index + 1));
            }
        }
        return chain.proceed(builder.build());
    }
}
