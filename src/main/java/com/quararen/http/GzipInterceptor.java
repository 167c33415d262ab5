package com.quararen.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.GzipSource;
import okio.Okio;

/**
 * Network interceptor: asks for gzip and inflates a gzip response body, so the interceptors
 * added before it see plain text.
 */
public class GzipInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Replaces any Accept-Encoding header the request already had.
        Request request = chain.request().newBuilder().header("Accept-Encoding", "gzip").build();
        Response response = chain.proceed(request);
        // Bodies with no encoding or another encoding pass through unchanged.
        if (!"gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
            return response;
        }
        ResponseBody body = response.body();
        // Both headers describe the compressed body, so they are dropped; -1 marks the inflated
        // length as unknown.
        return response.newBuilder()
                .removeHeader("Content-Encoding")
                .removeHeader("Content-Length")
                .body(ResponseBody.create(Okio.buffer(new GzipSource(body.source())), body.contentType(), -1L))
                .build();
    }
}
