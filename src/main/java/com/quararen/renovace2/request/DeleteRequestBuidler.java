/*
 * Issues the request through BaseApiService.delete with the builder's headers, URL and params;
 * RequestBuilder does parsing and envelope unwrapping.
 */
package com.quararen.renovace2.request;

import com.telrazo.bookshelf.base.BaseApiService;
import com.telrazo.bookshelf.base.Config;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

public class DeleteRequestBuidler extends RequestBuilder<DeleteRequestBuidler> {

    public DeleteRequestBuidler(Class<? extends Config> configClass) {
        super(configClass);
    }

    @Override
    protected Observable<ResponseBody> call(BaseApiService service) {
        return service.delete(mHeaders, mUrl, mParams);
    }
}
