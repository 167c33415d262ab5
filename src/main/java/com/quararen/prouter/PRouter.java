package com.quararen.prouter;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Static entry point over ARouter. It builds postcards, copies query parameters into extras, lets
 * a registered interceptor replace the postcard, and then navigates.
 */
public class PRouter {

    public static final String KEY_PARAMS = "pincerouter_key_params";

    private static final String KEY_REQUEST_CODE = "pincerouter_key_request_code";

    private static final String TAG = "PRouter";

    /**
     * Weak references, so registering an interceptor does not keep it alive and callers must hold
     * it. The list is null until init runs.
     */
    private static List<WeakReference<RouterInteceptor>> mInterceptors;

    public static void init(Application application) {
        init(application, false);
    }

    public static void init(Application application, boolean isDebug) {
        // A null application returns early. mInterceptors then stays null, so interceptors added
        // later are dropped.
        if (application == null) {
            return;
        }
        // The logger is set before init so that ARouter's own init logging already goes through
        // PLogger.
        ARouter.setLogger(new PLogger());
        if (isDebug) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
            ARouter.printStackTrace();
        }
        registerRouteTables();
        ARouter.init(application);
        // Calling init again replaces the list and drops interceptors registered earlier.
        mInterceptors = new ArrayList<>(4);
    }

    /**
     * Route tables of the app (arouter-compiler output in com.alibaba.android.arouter.routes) and
     * of arouter-api itself (its autowired and interceptor services).
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"
    };

    /**
     * Does what the arouter-register Gradle plugin does at build time: it makes
     * LogisticsCenter.loadRouterMap() call the private LogisticsCenter.register(className) for each
     * route table, because ARouter.init finds tables only by scanning an APK's dex files (none on
     * the JVM). The tables go into Warehouse, which ARouter.init keeps, so this runs before init,
     * whose interceptor-service lookup needs them.
     */
    private static void registerRouteTables() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加业务拦截器
     *
     * @param inteceptor 拦截器
     */
    public static synchronized void addRouterInteceptor(RouterInteceptor inteceptor) {
        // Duplicates are detected by identity, and only against references that are still live.
        if (inteceptor != null && mInterceptors != null && !listContains(mInterceptors, inteceptor)) {
            mInterceptors.add(new WeakReference<RouterInteceptor>(inteceptor));
        }
    }

    private static boolean listContains(List list, Object target) {
        for (Object o : list) {
            if (!(o instanceof WeakReference)) {
                continue;
            }
            WeakReference reference = (WeakReference) o;
            if (reference.get() != null && reference.get() == target) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cleared references are pruned during the walk. The first live interceptor that returns
     * without throwing decides the result, and later ones are not called. A throwing interceptor
     * is skipped. With none registered, the postcard is returned unchanged.
     */
    private static Postcard interceptPostcard(Postcard postcard) {
        Iterator<WeakReference<RouterInteceptor>> iterator = mInterceptors.iterator();
        while (iterator.hasNext()) {
            WeakReference<RouterInteceptor> reference = iterator.next();
            if (reference.get() == null) {
                iterator.remove();
                continue;
            }

            RouterInteceptor inteceptor = reference.get();

            try {
                return inteceptor.accept(postcard);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return postcard;
    }

    /**
     * 打开页面
     *
     * @param context 当前上下文
     * @param url     路由表地址
     */
    public static void openUrl(Context context, String url) {
        openUrl(context, ARouter.getInstance().build(url));
    }

    /**
     * 打开页面 带返回值
     *
     * @param context     当前上下文
     * @param url         路由表地址
     * @param requestCode 需要返回的 requestCode
     */
    public static void openUrl(Context context, String url, int requestCode) {
        openUrl(context, ARouter.getInstance().build(url).withInt(KEY_REQUEST_CODE, requestCode));
    }

    /**
     * 打开页面 带回调
     *
     * @param context  当前上下文
     * @param url      路由表地址
     * @param callBack 回调
     */
    public static void openUrl(Context context, String url, PRouterCallBack callBack) {
        openUrl(context, ARouter.getInstance().build(url), callBack);
    }

    /**
     * 打开页面 带回调 带返回值
     *
     * @param context     当前上下文
     * @param url         路由表地址
     * @param requestCode 需要返回的 requestCode
     * @param callBack    回调
     */
    public static void openUrl(Context context, String url, int requestCode, PRouterCallBack callBack) {
        openUrl(context, ARouter.getInstance().build(url).withInt(KEY_REQUEST_CODE, requestCode), callBack);
    }

    /**
     * 打开页面
     *
     * @param context 当前上下文
     * @param uri     路由表地址
     */
    public static void openUrl(Context context, Uri uri) {
        openUrl(context, ARouter.getInstance().build(uri));
    }

    /**
     * 打开页面 带返回值
     *
     * @param context     当前上下文
     * @param uri         路由表地址
     * @param requestCode 需要返回的 requestCode
     */
    public static void openUrl(Context context, Uri uri, int requestCode) {
        openUrl(context, ARouter.getInstance().build(uri).withInt(KEY_REQUEST_CODE, requestCode));
    }

    /**
     * 打开页面 带回调
     *
     * @param context  当前上下文
     * @param uri      路由表地址
     * @param callBack 回调
     */
    public static void openUrl(Context context, Uri uri, PRouterCallBack callBack) {
        openUrl(context, ARouter.getInstance().build(uri), callBack);
    }

    /**
     * 打开页面 带回调 带返回值
     *
     * @param context     当前上下文
     * @param uri         路由表地址
     * @param requestCode 需要返回的 requestCode
     * @param callBack    回调
     */
    public static void openUrl(Context context, Uri uri, int requestCode, PRouterCallBack callBack) {
        openUrl(context, ARouter.getInstance().build(uri).withInt(KEY_REQUEST_CODE, requestCode), callBack);
    }

    /**
     * 打开页面
     *
     * @param context  当前上下文
     * @param postcard 路由表地址
     */
    public static void openUrl(Context context, Postcard postcard) {
        openUrl(context, postcard, null);
    }

    /**
     * 打开页面 带回调
     *
     * @param context  当前上下文
     * @param postcard 路由表地址
     * @param callBack 回调
     */
    public static void openUrl(Context context, Postcard postcard, PRouterCallBack callBack) {
        // The path is checked before the context, so an empty url reports "url null" even when the
        // context is also null.
        if (TextUtils.isEmpty(postcard.getPath())) {
            if (callBack != null) {
                callBack.onFailed(PRouterCallBack.TYPE.PRESLOVE_ERROR, "url null");
            }
            return;
        }

        if (null == context) {
            if (callBack != null) {
                callBack.onFailed(PRouterCallBack.TYPE.PRESLOVE_ERROR, "context null");
            }
            return;
        }

        try {
            // A postcard built from a Uri keeps it, query included; one built from a path gets one.
            Uri uri = postcard.getUri() != null ? postcard.getUri() : Uri.parse(postcard.getPath());
            postcard.setUri(uri);
            HashMap<String, String> params = getUriParams(uri);
            if (params != null && !params.isEmpty()) {
                // Existing extras are kept, but a query key with the same name overwrites them.
                Bundle urlBundle = postcard.getExtras();
                if (urlBundle == null) {
                    urlBundle = new Bundle();
                }
                for (String key : params.keySet()) {
                    urlBundle.putString(key, params.get(key));
                }
                postcard.with(urlBundle);
            }
            // Interceptors see the postcard after the query parameters are merged.
            navigation(context,
                    interceptPostcard(postcard),
                    callBack == null ? null : new NavigationCallbackImpl(callBack));
        } catch (Exception e) {
            // Any exception while parsing, intercepting or navigating is reported as "uri error"
            // rather than thrown.
            if (callBack != null) {
                callBack.onFailed(PRouterCallBack.TYPE.PRESLOVE_ERROR, "uri error");
            }
        }
    }

    /**
     * Returns null for a null uri or an empty query. Otherwise it returns a map, which may be
     * empty, or partial if decoding fails partway.
     */
    private static HashMap<String, String> getUriParams(Uri uri) {
        if (uri == null) return null;
        String query = uri.getEncodedQuery();
        if (TextUtils.isEmpty(query)) return null;
        HashMap<String, String> params = new HashMap<>(8);
        String url = null;
        try {
            // Only a key that is exactly "url" takes the rest of the query, e.g. not "back_url".
            if (query.startsWith("url=") || query.contains("&url=")) {
                int start = query.startsWith("url=") ? 0 : query.indexOf("&url=") + 1;
                url = query.substring(start + 4);
                url = URLDecoder.decode(url, "UTF-8");
                params.put("url", url);
                // Leaves "a=1&"; split drops the trailing empty piece.
                query = query.substring(0, start);
            }
            if (query.length() > 0) {
                String[] keyValues = query.split("&");
                if (keyValues.length > 0) {
                    for (int i = 0; i < keyValues.length; i++) {
                        String keyValue = keyValues[i];
                        int index = keyValue.indexOf("=");
                        // Pairs with no "=", an empty key or an empty value are skipped, such as
                        // "k", "=1" and "k=".
                        if (index > 0 && index < keyValue.length() - 1) {
                            String key = URLDecoder.decode(keyValue.substring(0, index), "UTF-8");
                            String value = URLDecoder.decode(keyValue.substring(index + 1), "UTF-8");
                            params.put(key, value);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private static void navigation(Context context, Postcard postcard, NavigationCallback callback) {
        int requestCode = postcard.getExtras().getInt(KEY_REQUEST_CODE, -1);
        postcard.getExtras().remove(KEY_REQUEST_CODE);
        ARouter.getInstance().navigation(context, postcard, requestCode, callback);
    }

    /**
     * 请求服务
     *
     * @param url 路由表地址
     * @return 服务
     */
    public static Object requestServer(String url) {
        // Resolves the url through ARouter directly, without the query merge or interceptors.
        return ARouter.getInstance().build(url).navigation();
    }

    /**
     * 请求服务
     *
     * @param context 当前上下文
     * @param url     路由表地址
     * @return 服务
     */
    public static Object requestServer(Context context, String url) {
        return ARouter.getInstance().build(url).navigation(context);
    }

    /**
     * 通知H5的url加载
     * @param url 加载的url
     */
    public static void notifyWebUrl(String url){
        // Runs the interceptors on a postcard holding only the uri, without navigating, and
        // discards the returned postcard. Needs init to have run.
        Postcard postcard = new Postcard();
        postcard.setUri(Uri.parse(url));
        interceptPostcard(postcard);
    }
}
