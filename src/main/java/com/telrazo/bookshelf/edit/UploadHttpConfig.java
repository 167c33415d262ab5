/*
 * Builds the OkHttp client used for uploads and signs every multipart request it sends.
 * RequestInterceptor adds device, app and user headers to each call. For a multipart body it
 * rebuilds the form: the shared fields come first, then each original part. The text fields of
 * those parts, leaving out file parts, are gathered into one sorted map. A signature from
 * AppHttpConfig.getMD5Sign is computed over that map and added as the last form field, "_sign".
 * The parameters and the signature are then logged with the token masked.
 */
package com.telrazo.bookshelf.edit;

import com.tortenex.deviceunique.OAIDHelper;
import com.telrazo.bookshelf.base.BaseApplication;
import com.telrazo.bookshelf.base.EnvironmentConfig;
import com.telrazo.bookshelf.base.SPConstant;
import com.telrazo.bookshelf.base.UserInfoManager;
import com.telrazo.bookshelf.config.AppHttpConfig;
import com.telrazo.bookshelf.utils.ChannelUtil;
import com.telrazo.bookshelf.utils.Utility;
import com.quararen.http.DefaultHttpConfig;
import com.quararen.http.GzipInterceptor;
import com.quararen.renovace2.Util.RenovaceLogUtil;
import com.quararen.ut.AppCache;
import com.quararen.ut.AppUtil;
import com.quararen.ut.OsInfoUtil;
import com.quararen.ut.SpUtil;
import com.quararen.ut.TimeUtil;
import com.quararen.ut.constans.FileConstants;

import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class UploadHttpConfig extends DefaultHttpConfig {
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
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The signing interceptor is an application interceptor, so it runs once per call on the
        // body as built, before the gzip network interceptor that client(builder) adds.
        builder.addInterceptor(new RequestInterceptor());
        client(builder);
        builder.retryOnConnectionFailure(true);
        // Only the connect timeout is set here; read and write timeouts keep OkHttp's defaults.
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        return builder.build();
    }


    @Override
    public void client(OkHttpClient.Builder builder) {
        builder.addNetworkInterceptor(new GzipInterceptor());
    }

    private static void printParams(String url, Map<String, String> rawParams, String sign) {
        // Nothing is logged for a null or empty map; otherwise each pair goes on its own line and
        // the signature comes last.
        if (rawParams != null && rawParams.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : rawParams.entrySet()) {
                stringBuilder.append("\n");
                // keep the user token out of the log
                String value = entry.getKey() + "=" + ("token".equals(entry.getKey()) ? "***" : entry.getValue());
                stringBuilder.append(value);
            }
            RenovaceLogUtil.logD(String.format("Url=%s\nParams: {%s}", url, stringBuilder.append("\n").append("_sign=" + sign).toString()));
        }
    }

    private static class RequestInterceptor implements Interceptor {
        /**
         * These statics are computed once, on first use of the interceptor, so AppCache must
         * already hold a context by then.
         */
        private static String channel = ChannelUtil.getChannel(AppCache.getContext());
        private static int appCode = AppUtil.getVersionCode(AppCache.getContext());
        private static String appId = BaseApplication.Companion.getAppId() + "";
        /**
         * A stored UUID wins; otherwise OAIDHelper derives one from channel, version code and app
         * id joined as one string.
         */
        private static String uuid = SpUtil.get(SPConstant.Config.INSTANCE.getSpName()).readString(SPConstant.Config.INSTANCE.getUUID(), OAIDHelper.Companion.getUUID(AppCache.getContext(), channel + appCode + appId));
        private static String reg = "\"(.*)\"";

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // addHeader appends, so a header already on the request is kept alongside the new
            // value rather than replaced.
            builder.addHeader("DEVICE", OsInfoUtil.getPhoneModel());
            builder.addHeader("UUID", uuid);
            builder.addHeader("app", appId);
            builder.addHeader("v", appCode + "");
            builder.addHeader("LID", UserInfoManager.INSTANCE.getUserId() + "");
            builder.addHeader("OS", Utility.getBuildVersion());
            builder.addHeader("TUNE", channel);
            builder.addHeader("AUTHORIZECODE", UserInfoManager.INSTANCE.getUserToken());
            builder.addHeader("User-Agent", "qiyuLive/" + appCode + " (Android; http/" + appId + ")");
            request = builder.build();
            // The headers are captured after the additions so the rebuilt multipart request below
            // still carries them.
            Headers headers = request.headers();

            // The comparator gives plain String order, so the map iterates keys alphabetically
            // whatever the order they were put in; the signature and the form fields depend on
            // that order.
            TreeMap<String, String> params = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String s, String t1) {
                    return s.compareTo(t1);

                }

            });
            // The token is signed and sent only for a logged-in user, that is a user id above
            // zero.
            if (UserInfoManager.INSTANCE.getUserId() > 0) {
                params.put("token", UserInfoManager.INSTANCE.getUserToken());
            }

            params.put("device", OsInfoUtil.getPhoneModel());
            params.put("imei", uuid);
            params.put("tune", channel);
            params.put("app", appId);
            params.put("timestamp", TimeUtil.getCurrentTimeSecond() + "");
            // nextInt(999999) yields 0 to 999998, the modulo leaves it unchanged, and +1 shifts
            // the range to 1 to 999999, so a draw of 0 gives "1".
            params.put("randstr", String.valueOf(new Random().nextInt(999999) % (999999) + 1));
            RequestBody body = request.body();
            // Non-multipart requests go on with the new headers only and are neither signed nor
            // logged.
            if (body instanceof MultipartBody) {
                MultipartBody multipartBody = (MultipartBody) body;

                MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                formBuilder.setType(MultipartBody.FORM);
                for (String s : params.keySet()) {
                    formBuilder.addFormDataPart(s, params.get(s));
                }

                // Each original part is copied unchanged into the new form, and its text value, if
                // any, is also put into params so it is covered by the signature.
                for (int i = 0; i < multipartBody.size(); i++) {
                    parsePart(multipartBody.part(i), params);
                    formBuilder.addPart(multipartBody.part(i));
                }
                // The signature is taken only after every part has been parsed, so it covers the
                // shared fields plus the text fields but no file contents.
                String sign = AppHttpConfig.getMD5Sign(params);
                formBuilder.addFormDataPart("_sign", sign);
                body = formBuilder.build();
                printParams(request.url().uri().toString(), params, sign);
                // post() replaces the body and makes the method POST, and the saved headers are
                // reapplied to the new builder.
                request = request.newBuilder().headers(headers).post(body).build();

            }
            return chain.proceed(request);
        }


        /**
         * Reads the first header of a part, expected to look like form-data; name="title". It
         * records name to body text in params, skipping any part whose header mentions filename.
         */
        private void parsePart(MultipartBody.Part part, Map<String, String> params) {

            RequestBody body = part.body();


            Headers headers = part.headers();
            if (headers.size() > 0) {
                String name = headers.value(0);
                if (name.contains("filename")) {
                    return;
                }
                String[] split = name.split(";");
                Map<String, String> keyValue = new HashMap<>();
                for (String s : split) {
                    if (s.contains("=")) {
                        // Only the text between the first and second '=' is kept as the value.
                        String[] keyAndValue = s.split("=");
                        keyValue.put(keyAndValue[0].trim(), keyAndValue[1].trim());
                    }

                }
                name = keyValue.get("name");
                // strip the surrounding quotes from the part name
                Matcher m = Pattern.compile(reg).matcher(name);
                // find() succeeds if a quoted run appears anywhere, and then just the first and
                // last characters are dropped, so for "title" (with quotes) the name becomes
                // title.
                boolean anyMatch = m.find();
                if (anyMatch) {
                    name = name.substring(1, name.length() - 1);
                }
                params.put(name, bodyToString(body));
            }

        }


        /**
         * Writes the body into an okio Buffer and reads it back as UTF-8; the same body is written
         * again when the request is sent. An IOException yields an empty string, and the buffer is
         * cleared in every case.
         */
        private String bodyToString(final RequestBody request) {

            Buffer buffer = new Buffer();
            try {
                request.writeTo(buffer);
                return buffer.readUtf8();
            } catch (final IOException e) {
                e.printStackTrace();
                return "";
            } finally {
                buffer.clear();
            }
        }


    }
}
