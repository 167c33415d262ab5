/*
 * Builds the OkHttp client and the Gson converters behind Renovace for the app's API host.
 * RequestInterceptor stamps each request with device and user headers and builds a sorted map of
 * common parameters. ParamsContext then hands that map to the GET or POST strategy, which merges
 * it with the request's own query or form fields and appends a "_sign" computed by getMD5Sign. On
 * the way back, GsonResponseBodyConverter rewrites an empty "data" array or object to the shape
 * the target model expects before Gson parses it.
 */
package com.telrazo.bookshelf.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.tortenex.deviceunique.OAIDHelper;
import com.telrazo.bookshelf.base.BaseApplication;
import com.telrazo.bookshelf.base.EnvironmentConfig;
import com.telrazo.bookshelf.base.SPConstant;
import com.telrazo.bookshelf.base.UserInfoManager;
import com.telrazo.bookshelf.commom.CommonListResult;
import com.telrazo.bookshelf.commom.CommonParseModel;
import com.telrazo.bookshelf.utils.Base64Utils;
import com.telrazo.bookshelf.utils.ChannelUtil;
import com.telrazo.bookshelf.utils.Md5;
import com.telrazo.bookshelf.utils.RSAEncrypt;
import com.telrazo.bookshelf.utils.RSAUtils;
import com.telrazo.bookshelf.utils.Utility;
import com.quararen.http.DefaultHttpConfig;
import com.quararen.http.GzipInterceptor;
import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.Util.RenovaceLogUtil;
import com.quararen.renovace2.cache.HttpCache;
import com.quararen.renovace2.interceptor.CacheInterceptor;
import com.quararen.renovace2.interceptor.MainInterceptor;
import com.quararen.ut.AppCache;
import com.quararen.ut.AppUtil;
import com.quararen.ut.OsInfoUtil;
import com.quararen.ut.SpUtil;
import com.quararen.ut.TimeUtil;
import com.quararen.ut.constans.FileConstants;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Supplies the base URL, cache directory, client and converter factories through
 * DefaultHttpConfig's overrides.
 */
public class AppHttpConfig extends DefaultHttpConfig {


    /**
     * Base64 text of an RSA public key, newline breaks included. It is used only by getMD5Sign,
     * which loads it again for every signed request.
     */
    private static String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxjvpHWUiuT+sGcNu715B\nbrBpsdtnVYcx/LyLWPgg+a3uG7H8d9PObQsplI8qdRGOhH7dl27dJ3Um81CSfnsg\nUo5lxSQALDYzEFc9LObeL3xqi82ngJ1GmCfmPC01Vr4UdD/RCU9OUWiCKDvk9ioe\nRt31Cud0zdkX9uI0Q6wEXPm/sPDK+QFWYeHLixlu2Wi4C+BKXFqppY+5U1DbIwcW\nD7q6IEaxMrMl19eNsgDWPsH2JWsaduTR+MgUc30Ws8lvfWpjfovrUdp4fap14keK\nxSVVP2SRHY/QaE4rR5liMCjVAbr6R+jvlwQKL0Z1cw3vHXYqC9G0jOCz4XX2UhpN\n6QIDAQAB";

    @Override
    protected String getBaseUrl() {
        return EnvironmentConfig.HOST_URL;
    }

    @Override
    protected String cachePath() {
        return FileConstants.CACHE_NETWORK_DIR;
    }

    @Override
    public OkHttpClient client() {

        // Application interceptors run in the order added: MainInterceptor, then
        // RequestInterceptor, then CacheInterceptor. The cache layer therefore sees the request
        // after the headers, parameters and signature are in place.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //如果给Renovace 增加拦截器, 用此种方式
        builder.addInterceptor(new MainInterceptor());
        builder.addInterceptor(new RequestInterceptor());
        // Adds GzipInterceptor as a network interceptor before CustomLogInterceptor, so on each
        // network call Gzip sees the request first and the response last.
        client(builder);

        builder.addNetworkInterceptor(new CustomLogInterceptor());
        builder.addInterceptor(new CacheInterceptor());
        builder.cache(HttpCache.getCache(cachePath()));
        builder.retryOnConnectionFailure(true);
        // Only the connect timeout is set here; read and write timeouts keep OkHttp's defaults.
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);

        return builder.build();
    }

    @Override
    public void client(OkHttpClient.Builder builder) {
        //打开Gzip
        builder.addNetworkInterceptor(new GzipInterceptor());
    }

    /**
     * 拦截器，配置默认参数，配置header和sn签名
     */
    private static class RequestInterceptor implements Interceptor {
        /**
         * These statics are computed once, when the class first loads, so channel, version code
         * and app id stay fixed for the life of the process.
         */
        private static String channel = ChannelUtil.getChannel(AppCache.getContext());
        private static int appCode = AppUtil.getVersionCode(AppCache.getContext());
        private static String appId = BaseApplication.Companion.getAppId() + "";

        /**
         * Reads the stored UUID and falls back to an OAID-based id keyed on channel + appCode +
         * appId. The fallback argument is evaluated even when a stored value exists.
         */
        private static String uuid = SpUtil.get(SPConstant.Config.INSTANCE.getSpName())
                .readString(SPConstant.Config.INSTANCE.getUUID(), OAIDHelper.Companion.getUUID(AppCache.getContext(), channel + appCode + appId));

        @Override
        public Response intercept(Chain chain) throws IOException {
            // When the stored value and the fallback are both empty, the id is fetched again on
            // each request until one is non-empty.
            if (TextUtils.isEmpty(uuid))
                uuid = OAIDHelper.Companion.getUUID(AppCache.getContext(), channel + appCode + appId);
            // addHeader appends rather than replaces, so headers already on the request stay. LID
            // is empty when the user id is -1.
            Request newRequest = chain.request().newBuilder()
                    .addHeader("DEVICE", OsInfoUtil.getPhoneModel())
                    .addHeader("UUID", uuid)
                    .addHeader("app", appId)
                    .addHeader("v", appCode + "")
                    .addHeader("apiv", "1")
                    .addHeader("LID", UserInfoManager.INSTANCE.getUserId() == -1 ? "" : UserInfoManager.INSTANCE.getUserId() + "")
                    .addHeader("OS", Utility.getBuildVersion())
                    .addHeader("TUNE", channel)
                    .addHeader("AUTHORIZECODE", UserInfoManager.INSTANCE.getUserToken())
                    .addHeader("User-Agent", "qiyuLive/" + appCode + " (Android; http/" + appId + ")")
                    .build();

            // The comparator gives plain String order, so keys iterate alphabetically. Both the
            // rebuilt form or query and the string that gets signed depend on that order.
            Map<String, String> mTreeMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
            // The token goes into the signed parameters only for user ids above zero. The
            // AUTHORIZECODE header is sent either way.
            if (UserInfoManager.INSTANCE.getUserId() > 0) {
                mTreeMap.put("token", UserInfoManager.INSTANCE.getUserToken());
            }
            mTreeMap.put("device", OsInfoUtil.getPhoneModel());
            mTreeMap.put("imei", uuid);
            mTreeMap.put("tune", channel);
            mTreeMap.put("app", appId);
            mTreeMap.put("apiv", "1");
            // The timestamp is in seconds, not milliseconds.
            mTreeMap.put("timestamp", TimeUtil.getCurrentTimeSecond() + "");

            // nextInt(999999) yields 0..999998, so "% 999999" leaves it unchanged and "+1" shifts
            // the range. For example 0 becomes 1 and 999998 becomes 999999.
            int rand = new Random().nextInt(999999) % (999999) + 1; // 产生1-999999的随机数
            mTreeMap.put("randstr", String.valueOf(rand));
            // Any method other than GET or POST throws a RuntimeException here, so such calls fail
            // before reaching the network.
            return chain.proceed(new ParamsContext(newRequest, mTreeMap).getInRequest());
        }
    }


    /**
     * 请求参数代理接口
     */
    private interface IRequestParam {
        /**
         * Returns the request to send. Implementations may add the request's own parameters to
         * treeMap before signing it.
         */
        Request getRequest(Request request, Map<String, String> treeMap);

    }

    /**
     * POST请求参数
     */
    private static class PostRequestParams implements IRequestParam {

        @Override
        public Request getRequest(Request request, Map<String, String> treeMap) {
            // Only form-encoded bodies are rewritten. JSON or multipart POST bodies go through
            // unchanged, without common parameters or a signature.
            if (request.body() instanceof FormBody) {
                FormBody.Builder newFormBody = new FormBody.Builder();
                FormBody oldFormBody = (FormBody) request.body();
                for (int i = 0; i < oldFormBody.size(); i++) {
                    // Form fields overwrite common parameters with the same key, and a repeated
                    // form name keeps only its last value.
                    treeMap.put(oldFormBody.name(i), oldFormBody.value(i));
                }

                // The body is rebuilt from the sorted map. "_sign" is added after the loop and is
                // never in the map, so it is not part of the signed string.
                for (String mapSeriKey : treeMap.keySet()) {
                    newFormBody.add(mapSeriKey, treeMap.get(mapSeriKey));
                }
                // 添加sign
                String sign = getMD5Sign(treeMap);
                FormBody formBody = newFormBody
                        .add("_sign", sign)
                        .build();
                printParams(request.url().uri().toString(), treeMap, sign);
                // Only the body is swapped; the URL, headers and method stay as they were.
                request = request.newBuilder().post(formBody).build();
            }
            return request;
        }
    }

    /**
     * GET请求参数
     */
    private static class GetRequestParams implements IRequestParam {

        @Override
        public Request getRequest(Request request, Map<String, String> treeMap) {
            HttpUrl httpUrl = request.url();
            HttpUrl.Builder builder = httpUrl.newBuilder();

            for (String mapSeriKey : treeMap.keySet()) {
                // Common parameters are appended after the URL's existing query and marked as
                // already encoded, so their values are not escaped again.
                builder.addEncodedQueryParameter(mapSeriKey, treeMap.get(mapSeriKey));
            }

            for (int i = 0; i < httpUrl.querySize(); i++) {
                // Original query parameters are merged after the common ones were appended. If a
                // name appears in both, the URL carries both values while the signature uses the
                // query's value.
                treeMap.put(httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i));
            }
            // 添加sign
            String sign = getMD5Sign(treeMap);
            // Unlike the loop above, this call encodes the value, so characters such as '+', '/'
            // and '=' in the Base64 signature are escaped.
            builder.addQueryParameter("_sign", sign);
            // Logs the original URL, which has none of the added parameters.
            printParams(httpUrl.uri().toString(), treeMap, sign);
            return request.newBuilder().url(builder.build()).build();
        }
    }

    /**
     * 根据请求方式去处理对应的请求
     * 使用策略模式
     */
    private static class ParamsContext {
        private IRequestParam iRequestParam;
        private Request request;
        private Map<String, String> params;

        public ParamsContext(Request request, Map<String, String> params) {
            this.request = request;
            this.params = params;
        }

        public Request getInRequest() {
            switch (request.method().toUpperCase()) {
                case "GET":
                    iRequestParam = new GetRequestParams();
                    break;
                case "POST":
                    iRequestParam = new PostRequestParams();
                    break;
                default:
                    throw new RuntimeException("not support request method");
            }

            return iRequestParam.getRequest(request, params);

        }
    }


    /**
     * Coming from RequestInterceptor, the map always holds at least seven entries, so this logs on
     * every signed request.
     */
    private static void printParams(String url, Map<String, String> treeMap, String sign) {
        if (treeMap != null && treeMap.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();

            for (Map.Entry<String, String> entry : treeMap.entrySet()) {
                stringBuilder.append("\n");
                stringBuilder.append(entry.getKey() + "=" + entry.getValue());
            }
            stringBuilder.append("\n");
            stringBuilder.append("_sign=" + sign);
            RenovaceLogUtil.logD(String.format("Url=%s\nParams: {%s}", url, stringBuilder.toString()));
        }
    }

    /**
     * 计算签名md5值
     */
    public static String getMD5Sign(Map<String, String> treeMap) {
        String signStr = null;
        try {
            // Steps: "k=v&..." with values encoded, the whole string URL-encoded again, then
            // Base64, MD5, RSA with PUBLIC_KEY, and Base64. For example {apiv=1, app=5} gives
            // "apiv=1&app=5", then "apiv%3D1%26app%3D5" before Base64.
            String encodingformatUrlMap = formatUrlMap(treeMap, true, false);

            //对拼接后的参数再做URLEncode
            String encoderResult = URLEncoder.encode(encodingformatUrlMap, "utf-8");
            //对参数字节流进行base64编码
            String base64Result = Base64Utils.encode(encoderResult.getBytes());
            //转换为MD5数值
            String md5Result = Md5.md5(base64Result);
            // 通过公钥加密数据
            PublicKey publicKey = RSAEncrypt.loadPublicKey(PUBLIC_KEY);
            byte[] bytes = RSAUtils.encryptData(md5Result.getBytes(), publicKey);
            //对加密字节流进行base64编码
            signStr = Base64Utils.encode(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signStr;
    }

    /**
     * 格式化url map key-value
     */
    private static String formatUrlMap(Map<String, String> paraMap, boolean urlEncode, boolean keyToLower) {
        try {
            String buff;
            Map<String, String> tmpMap = paraMap;
            StringBuilder buf = new StringBuilder();
            for (Map.Entry<String, String> item : tmpMap.entrySet()) {

                if (item.getKey() != null) {
                    String key = item.getKey();
                    String val = item.getValue();
                    if (urlEncode) {
                        // URLEncoder turns spaces into '+' and leaves '*' as it is, which is why
                        // '*' is replaced below. For example, a value of "1*2 x" becomes
                        // "1%2A2+x".
                        val = URLEncoder.encode(val, "utf-8");
                        //额外转义 * 和 :
                        val = val.replace("*", "%2A").replace(":", "%3A");
                    }
                    if (keyToLower) {
                        buf.append(key.toLowerCase() + "=" + val);
                    } else {
                        buf.append(key + "=" + val);
                    }
                    buf.append("&");
                }

            }
            buff = buf.toString();
            if (!buff.isEmpty()) {
                // Removes the trailing '&': {a=1, b=2} becomes "a=1&b=2" rather than "a=1&b=2&".
                // An empty map gives an empty string.
                buff = buff.substring(0, buff.length() - 1);
            }
            return buff;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses one Gson instance for both directions and looks up a type adapter per converted type.
     */
    private static class AppConverterFactory extends Converter.Factory {

        private Gson mGson;

        public AppConverterFactory(Gson mGson) {
            this.mGson = mGson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            TypeAdapter<?> adapter = mGson.getAdapter(TypeToken.get(type));
            return new GsonResponseBodyConverter<>(mGson, type, adapter);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(
                Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            TypeAdapter<?> adapter = mGson.getAdapter(TypeToken.get(type));
            return new GsonRequestBodyConverter<>(mGson, adapter);
        }
    }

    @Override
    protected List<Converter.Factory> getConverterFactories() {
        List<Converter.Factory> factoryList = new ArrayList<>();
        // This is the only converter factory returned, so every Retrofit body conversion goes
        // through it.
        factoryList.add(new AppConverterFactory(Renovace.getGson()));
        return factoryList;
    }

    private final static class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        private static final Charset UTF_8 = Charset.forName("UTF-8");

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the writer into the buffer; without it, readByteString could miss
            // the tail of the JSON.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

    private static class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;
        private final Type type;

        GsonResponseBodyConverter(Gson gson, Type type, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // Only generic result types get the empty-body check and the "data" rewrite. A plain
            // type is parsed straight from the stream.
            if (type instanceof ParameterizedType) {
                String str = value.string();
                if (!TextUtils.isEmpty(str)) {
                    //判断data是否为空
                    if (((ParameterizedType) type).getRawType().equals(CommonParseModel.class)) {
                        // Plain text replacement: it matches only the exact spacing "\"data\":[]",
                        // anywhere in the body, nested keys included. For example
                        // {"code":0,"data":[]} becomes {"code":0,"data":{}}, so a CommonParseModel
                        // can parse it.
                        str = str.replace("\"data\":[]", "\"data\":{}");
                        // string() has already consumed the original body, so a new body is built
                        // from str in every branch.
                        value = ResponseBody.create(value.contentType(), str);
                    } else if (((ParameterizedType) type).getRawType().equals(CommonListResult.class)) {
                        str = str.replace("\"data\":{}", "\"data\":[]");
                        value = ResponseBody.create(value.contentType(), str);
                    } else {
                        // 原响应体已被读取，重新包装
                        value = ResponseBody.create(value.contentType(), str);
                    }
                } else {
                    // An empty body for a generic type is reported as a JsonIOException.
                    throw new JsonIOException("网络异常 101");
                }
            }

            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            try {
                T result = adapter.read(jsonReader);
                // Trailing content after the parsed value is rejected rather than silently
                // ignored.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                return result;
            } finally {
                // Closes the body whether parsing succeeds or throws.
                value.close();
            }
        }
    }
}
