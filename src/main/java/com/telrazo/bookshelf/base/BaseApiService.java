/*
 * Declares Retrofit endpoints where the caller supplies the whole relative path at run time, so
 * one interface can reach any URL on the base host. Each returns the raw ResponseBody wrapped in
 * an RxJava Observable and sends headerMap under one header named renovace_header. Parameters go
 * as form fields for post, as query strings for get, delete and put, and as a caller-built
 * RequestBody for body.
 */
package com.telrazo.bookshelf.base;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface BaseApiService {

    /**
     * Form-encoded, so each entry of params becomes one form field; url is inserted without
     * escaping.
     */
    @FormUrlEncoded @POST("{url}") Observable<ResponseBody> post(
            @Header("renovace_header") Map<String, Object> headerMap, @Path(value = "url", encoded = true) String url,
            @FieldMap Map<String, Object> params);

    @GET("{url}") Observable<ResponseBody> get(@Header("renovace_header") Map<String, Object> headerMap,
            @Path(value = "url", encoded = true) String url, @QueryMap
            Map<String, Object> params);

    /**
     * delete and put, like get, take url as an already encoded path, so "/" in it separates segments.
     */
    @DELETE("{url}") Observable<ResponseBody> delete(@Header("renovace_header") Map<String, Object> headerMap,
            @Path(value = "url", encoded = true) String url, @QueryMap
            Map<String, Object> params);

    @PUT("{url}") Observable<ResponseBody> put(@Header("renovace_header") Map<String, Object> headerMap, @Path(value = "url", encoded = true)
            String url, @QueryMap Map<String, Object> params);

    /**
     * Not form-encoded, so the caller sets the content type through the RequestBody it builds.
     */
    @POST("{url}") Observable<ResponseBody> body(
            @Header("renovace_header") Map<String, Object> headerMap, @Path(value = "url", encoded = true) String url,
            @Body RequestBody requestBody);
}
