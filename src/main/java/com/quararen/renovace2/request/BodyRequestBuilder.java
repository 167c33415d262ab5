/*
 * Sends the collected params as a single JSON request body through BaseApiService.body, with the
 * headers and URL. The params are serialised with the shared Renovace Gson, and RequestBuilder
 * parses and unwraps the response.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.Renovace;
import com.telrazo.bookshelf.base.BaseApiService;
import com.telrazo.bookshelf.base.Config;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * POSTs the parameters as a JSON body.
 */
public class BodyRequestBuilder extends RequestBuilder<BodyRequestBuilder> {
    /**
     * OkHttp encodes the JSON string with the charset given here.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public BodyRequestBuilder(Class<? extends Config> configClass) {
        super(configClass);
    }

    @Override
    protected Observable<ResponseBody> call(BaseApiService service) {
        // An empty params map is serialised as {}.
        return service.body(mHeaders, mUrl, RequestBody.create(Renovace.getGson().toJson(mParams), JSON));
    }
}
