/*
 * Static entry point for HTTP. init stores the base URL and debug flag that DefaultHttpConfig
 * reads, then initialises Renovace. The verb helpers start request builders bound to
 * DefaultHttpConfig with a URL, and request runs a built request against RenovaceBean with the
 * given result type. It also forwards response-code interceptor changes to Renovace and holds a
 * replaceable ConfigProvider.
 */
package com.quararen.http;

import android.content.Context;

import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.RenovaceBean;
import com.quararen.renovace2.RespCodeInteceptor;
import com.telrazo.bookshelf.base.Config;
import com.quararen.renovace2.request.BodyRequestBuilder;
import com.quararen.renovace2.request.DeleteRequestBuidler;
import com.quararen.renovace2.request.GetRequestBuidler;
import com.quararen.renovace2.request.PostRequestBuilder;
import com.quararen.renovace2.request.PutRequestBuidler;
import com.quararen.renovace2.request.RequestBuilder;

import io.reactivex.Observable;

import java.util.Map;

public class HttpHelper {

    /**
     * Package-visible so DefaultHttpConfig can read it. It is null until init runs.
     */
    static String mBaseUrl;
    static boolean mDebug;
    /**
     * Default provider returning placeholder values, and null for getExtData, until
     * setConfigProvider replaces it. Readers of ext data must handle null.
     */
    static ConfigProvider configProvider = new ConfigProvider() {
        @Override
        public String getAppid() {
            return "0";
        }

        @Override
        public String getChannel() {
            return "empty_channel";
        }

        @Override
        public String getUid() {
            return "";
        }

        @Override
        public String getToken() {
            return "";
        }

        @Override
        public String getCid() {
            return "0";
        }

        @Override
        public String getUserAgent() {
            return "";
        }

        @Override
        public Map<String, Object> getExtData() {
            return null;
        }
    };

    /**
     * 初始化
     *
     * @param pContext
     */
    public static void init(Context pContext, String pBaseUrl, boolean pIsDebug) {
        // Uses DefaultHttpConfig as the config class.
        init(pContext, pBaseUrl, DefaultHttpConfig.class, pIsDebug);
    }

    public static void init(Context pContext, String pBaseUrl, Class<? extends Config> configClass, boolean pIsDebug) {
        // Stored before Renovace.init, so both values are already set whenever DefaultHttpConfig
        // reads them during or after init.
        mBaseUrl = pBaseUrl;
        mDebug = pIsDebug;
        Renovace.init(pContext, configClass, pIsDebug);
    }

    /**
     * 添加自定义拦截器
     *
     * @param respCodeInteceptor
     */
    public static void addRespCodeInteceptor(RespCodeInteceptor respCodeInteceptor) {
        Renovace.addRespCodeInteceptor(respCodeInteceptor);
    }

    /**
     * 移除自定义拦截器
     *
     * @param respCodeInteceptor
     */
    public static void removeRespCodeInteceptor(RespCodeInteceptor respCodeInteceptor) {
        Renovace.removeRespCodeInteceptor(respCodeInteceptor);
    }

    /**
     * 移除所有自定义拦截器
     */
    public static void clear() {
        // Clears the list Renovace returns, removing every registered response-code interceptor in
        // one call.
        Renovace.getRespCodeinteceptorList().clear();
    }

    public static GetRequestBuidler get(String url) {
        // Each verb helper uses DefaultHttpConfig, even if init was given a different config
        // class.
        return Renovace.get(DefaultHttpConfig.class).url(url);
    }

    public static PostRequestBuilder post(String url) {
        return Renovace.post(DefaultHttpConfig.class).url(url);
    }

    public static DeleteRequestBuidler delete(String url) {
        return Renovace.delete(DefaultHttpConfig.class).url(url);
    }

    public static PutRequestBuidler put(String url) {
        return Renovace.put(DefaultHttpConfig.class).url(url);
    }

    public static BodyRequestBuilder body(String url) {
        return Renovace.body(DefaultHttpConfig.class).url(url);
    }

    /**
     * 请求
     *
     * @param pResult     请求类型参数
     * @param pResultType 对应BaseBean<Result> 中的Result类型
     * @param <T>         对应BaseBean<Result>类型
     * @return
     */
    public static <T> Observable<T> request(RequestBuilder pResult,
                                            Class<T> pResultType) {
        // RenovaceBean is the wrapper type and pResultType is the payload type inside it.
        return pResult.request(RenovaceBean.class, pResultType);
    }


    public static void setConfigProvider(ConfigProvider configProvider) {
        // Replaces the static provider for every later reader.
        HttpHelper.configProvider = configProvider;
    }
}
