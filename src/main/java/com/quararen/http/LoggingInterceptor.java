/*
 * Wraps OkHttp's HttpLoggingInterceptor at BODY level and sends each line it produces to
 * RenovaceLogUtil.logD.
 */
package com.quararen.http;

import com.quararen.renovace2.Util.RenovaceLogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs requests and responses with their headers and bodies.
 */
public class LoggingInterceptor implements Interceptor {
    private final HttpLoggingInterceptor mLogger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            RenovaceLogUtil.logD(message);
        }
    });

    public LoggingInterceptor() {
        // BODY reads and buffers whole bodies to print them, so large payloads cost memory while
        // this interceptor is installed.
        mLogger.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return mLogger.intercept(chain);
    }
}
