package com.telrazo.bookshelf.config;

import com.quararen.renovace2.Util.RenovaceLogUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Network interceptor that logs every response body together with its URL.
 */
public class CustomLogInterceptor implements Interceptor {
    private HttpLoggingInterceptor httpLoggingInterceptor;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // bytes() reads the whole body into memory and consumes it, so the response has to be
        // rebuilt below.
        byte[] responseBodyBytes = responseBody.bytes();
        String responseBodyString = new String(responseBodyBytes, StandardCharsets.UTF_8);
        RenovaceLogUtil.logD(String.format("result\nUrl=%s\nbody=%s", request.url(), responseBodyString));
        // Returns a copy whose new body holds the same bytes and content type, so later readers can
        // still read it, binary bodies included.
        return response
                .newBuilder()
                .headers(response.headers())
                .body(ResponseBody
                        .create(responseBody.contentType(), responseBodyBytes))
                .build();
    }
}
