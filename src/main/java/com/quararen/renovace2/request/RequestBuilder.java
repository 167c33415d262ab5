/*
 * Base of the per-method builders: a subclass supplies only call(), which maps headers, params and
 * URL onto one BaseApiService method. request() chooses the Gson target type, and parse() creates
 * the service for the configuration, runs call() and maps each body through Gson and unwrap(). The
 * self type R lets url() return the concrete builder, so chained calls keep subclass methods.
 */
package com.quararen.renovace2.request;

import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.RenovaceException;
import com.quararen.renovace2.RespCodeInteceptor;
import com.quararen.renovace2.Util.Utils;
import com.telrazo.bookshelf.base.BaseApiService;
import com.telrazo.bookshelf.base.Config;
import com.telrazo.bookshelf.commom.CommonParseModel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * One request through {@link BaseApiService} of a configuration. An envelope result
 * ({code, message, data}) is unwrapped to data, or fails with {@link RenovaceException}.
 */
public abstract class RequestBuilder<R extends RequestBuilder<R>> {
    protected final Class<? extends Config> mConfigClass;
    protected final Map<String, Object> mHeaders = new HashMap<>();
    protected final Map<String, Object> mParams = new HashMap<>();
    protected String mUrl;

    public RequestBuilder(Class<? extends Config> configClass) {
        mConfigClass = configClass;
    }

    @SuppressWarnings("unchecked")
    public R url(String url) {
        mUrl = url;
        // The unchecked cast holds because each builder subclass passes itself as R.
        return (R) this;
    }

    protected abstract Observable<ResponseBody> call(BaseApiService service);

    /**
     * Parses the body as wrapper&lt;resultType&gt; (or resultType when wrapper is null).
     */
    public <T> Observable<T> request(Class<?> wrapper, Class<T> resultType) {
        // Example: request(RenovaceBean.class, User.class) parses RenovaceBean<User> and then
        // yields its data; request(null, User.class) parses User, which unwrap returns as is.
        Type type = wrapper == null ? resultType : Utils.newParameterizedType(wrapper, resultType);
        return parse(type);
    }

    private <T> Observable<T> parse(final Type type) {
        // The service is obtained for the configuration class each time parse runs, not when the
        // builder is constructed.
        return call(Renovace.create(mConfigClass, BaseApiService.class)).map(new Function<ResponseBody, T>() {
            @Override
            public T apply(ResponseBody body) throws Exception {
                // body.string() reads the whole body into memory; a read or Gson exception thrown
                // here reaches the subscriber as onError.
                return unwrap(Renovace.getGson().fromJson(body.string(), type));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T unwrap(Object result) {
        // Only envelope models are checked and unwrapped; any other parsed value is returned
        // untouched.
        if (!(result instanceof CommonParseModel)) {
            return (T) result;
        }
        CommonParseModel<?> model = (CommonParseModel<?>) result;
        // Every registered interceptor sees the failing code and message, in list order, before
        // the RenovaceException ends the stream through onError.
        if (!model.isSuccess()) {
            for (RespCodeInteceptor inteceptor : Renovace.getRespCodeinteceptorList()) {
                inteceptor.intercept(model.code, model.message);
            }
            throw new RenovaceException(model.code, model.message);
        }
        // A successful envelope with null data yields a plain Object, because RxJava 2's map does
        // not accept a null result.
        return model.data != null ? (T) model.data : (T) new Object();
    }
}
