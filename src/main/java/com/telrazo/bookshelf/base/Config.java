/*
 * Supplies the OkHttp client, plus hooks that configure or reset a Retrofit builder.
 */
package com.telrazo.bookshelf.base;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public interface Config {
    OkHttpClient client();

    void build(Retrofit.Builder builder);

    void reset(Retrofit.Builder builder);
}
