package com.quararen.renovace2.config;

import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.cache.HttpCache;
import com.quararen.renovace2.interceptor.CacheInterceptor;
import com.quararen.renovace2.interceptor.MainInterceptor;
import com.telrazo.bookshelf.base.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Configuration of one Retrofit/OkHttp pair. Subclasses give the base URL and may add to the
 * OkHttp builder in client(OkHttpClient.Builder), or replace client() entirely.
 */
public abstract class BaseConfig implements Config {

    public BaseConfig() {
    }

    @Override
    public OkHttpClient client() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added first, so the carrier header is expanded before the subclass's interceptors and
        // the cache interceptor see the request.
        builder.addInterceptor(new MainInterceptor());
        // The subclass hook runs before the cache interceptor is added, so its interceptors see
        // the request before FORCE_CACHE is applied.
        client(builder);
        String cachePath = cachePath();
        // The cache interceptor and the disk cache go together; without a path, neither is
        // installed.
        if (cachePath != null) {
            builder.addInterceptor(new CacheInterceptor());
            builder.cache(HttpCache.getCache(cachePath));
        }
        return builder.build();
    }

    public void client(OkHttpClient.Builder builder) {
    }

    protected abstract String getBaseUrl();

    /**
     * Directory of the HTTP disk cache; null for none.
     */
    protected String cachePath() {
        return null;
    }

    protected List<Converter.Factory> getConverterFactories() {
        List<Converter.Factory> factoryList = new ArrayList<>();
        // The same Gson instance that the request builders use to parse response bodies.
        factoryList.add(GsonConverterFactory.create(Renovace.getGson()));
        return factoryList;
    }

    /**
     * Base URL (a trailing "/" is added when missing, as Retrofit needs it) and converters.
     */
    @Override
    public void build(Retrofit.Builder builder) {
        String baseUrl = getBaseUrl();
        // For example, a base URL ending in "/api" becomes one ending in "/api/"; one already
        // ending in "/" is kept as is.
        builder.baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        for (Converter.Factory factory : getConverterFactories()) {
            builder.addConverterFactory(factory);
        }
    }

    /**
     * Drops the converters and call adapters an earlier configuration left on the builder.
     */
    @Override
    public void reset(Retrofit.Builder builder) {
        // Both lists are cleared so that build() adds only this configuration's converters, not
        // those left by an earlier one.
        builder.converterFactories().clear();
        builder.callAdapterFactories().clear();
    }
}
