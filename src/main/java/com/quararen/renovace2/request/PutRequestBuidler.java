/*
 * Issues the request through BaseApiService.put with the builder's headers, URL and params;
 * RequestBuilder parses and unwraps the response.
 */
package com.quararen.renovace2.request;

import com.telrazo.bookshelf.base.BaseApiService;
import com.telrazo.bookshelf.base.Config;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

public class PutRequestBuidler extends RequestBuilder<PutRequestBuidler> {

    public PutRequestBuidler(Class<? extends Config> configClass) {
        super(configClass);
    }

    @Override
    protected Observable<ResponseBody> call(BaseApiService service) {
        return service.put(mHeaders, mUrl, mParams);
    }
}
