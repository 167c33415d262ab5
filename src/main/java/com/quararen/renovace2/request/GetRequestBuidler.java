/*
 * Issues the request through BaseApiService.get with the builder's headers, URL and params;
 * RequestBuilder parses and unwraps the response.
 */
package com.quararen.renovace2.request;

import com.telrazo.bookshelf.base.BaseApiService;
import com.telrazo.bookshelf.base.Config;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

public class GetRequestBuidler extends RequestBuilder<GetRequestBuidler> {

    public GetRequestBuidler(Class<? extends Config> configClass) {
        super(configClass);
    }

    @Override
    protected Observable<ResponseBody> call(BaseApiService service) {
        return service.get(mHeaders, mUrl, mParams);
    }
}
