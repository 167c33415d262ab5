package com.telrazo.bookshelf.config;

import com.quararen.renovace2.Util.RenovaceLogUtil;

import java.io.IOException;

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
        // string() reads the whole body into memory and consumes it, so the response has to be
        // rebuilt below.
        String responseBodyString = responseBody.string();
        RenovaceLogUtil.logD(String.format("result\nUrl=%s\nbody=%s", request.url(), responseBodyString));
        // Returns a copy whose new body holds the same text and content type, so later readers can
        // still read it.
        return response
                .newBuilder()
                .headers(response.headers())
                .body(ResponseBody
                        .create(responseBody.contentType(), responseBodyString))
                .build();
    }
}
