/*
 * Default network configuration that reads the base URL and debug flag from HttpHelper's static
 * fields, so HttpHelper.init must run before these are read.
 */
package com.quararen.http;

import com.quararen.renovace2.config.BaseConfig;

import okhttp3.OkHttpClient;

/**
 * @desc 默认网络配置
 */
public class DefaultHttpConfig extends BaseConfig {

    /**
     * OkHttpClient 相关设置
     *
     * @param pBuilder
     */
    @Override
    public void client(OkHttpClient.Builder pBuilder) {
        //日志
        if (HttpHelper.mDebug) {
            pBuilder.addNetworkInterceptor(new LoggingInterceptor());
        }
        // Added in every build. In debug builds it comes after the logging interceptor, because
        // network interceptors run in the order they are added.
        pBuilder.addNetworkInterceptor(new GzipInterceptor());
    }

    @Override
    protected String getBaseUrl() {
        return HttpHelper.mBaseUrl;
    }

}
