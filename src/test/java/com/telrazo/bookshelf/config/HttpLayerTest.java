/*
 * Exercises the app's HTTP stack under Robolectric: logins through LoginReposity against the test
 * server that TestSupport.server() starts, the signed form body the AppHttpConfig client sends,
 * the first AppHttpConfig converter on edge-case JSON, an avatar upload through EditUserInfoVm,
 * and how BaseApiService's delete and put build their paths. The converter and path tests skip the
 * server, because they build the response body locally or answer from an interceptor. Results
 * arrive asynchronously, so the tests poll with TestSupport.waitFor before asserting.
 */
package com.telrazo.bookshelf.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.quararen.renovace2.Renovace;
import com.quararen.renovace2.RenovaceException;
import com.telrazo.bookshelf.TestSupport;
import com.telrazo.bookshelf.base.BaseApiService;
import com.telrazo.bookshelf.base.EnvironmentConfig;
import com.telrazo.bookshelf.base.UserInfoManager;
import com.telrazo.bookshelf.bean.LoginModel;
import com.telrazo.bookshelf.commom.CommonListResult;
import com.telrazo.bookshelf.commom.CommonParseModel;
import com.telrazo.bookshelf.edit.EditUserInfoVm;
import com.telrazo.bookshelf.login.LoginReposity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    /** Runs a LoginReposity.login and returns what reached the subscriber, checking it arrived on the main thread. */
    private static Object login(String account, String password) {
        // Atomic holders let the subscriber lambdas publish results that the test thread reads
        // after waitFor returns.
        AtomicReference<Object> got = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        // Success and error both land in the same holder, so callers cast the result to LoginModel
        // or RenovaceException depending on the case they expect.
        new LoginReposity().login(account, password, "").subscribe(
                m -> { looper.set(Looper.myLooper()); got.set(m); },
                e -> { looper.set(Looper.myLooper()); got.set(e); });
        TestSupport.waitFor(() -> got.get() != null);
        // The looper captured inside the callback must be the main looper, which shows the login
        // observable delivers its result on the main thread.
        assertSame(Looper.getMainLooper(), looper.get());
        return got.get();
    }

    @Test
    public void loginThroughSignedFormPost() {
        TestSupport.server();
        LoginModel ok = (LoginModel) login("reader01", "password01");
        assertEquals(10001, ok.uid);
        assertFalse(ok.getToken().isEmpty());

        // The account exists but the password is wrong, so the server answers with code 403 inside
        // a RenovaceException.
        RenovaceException wrong = (RenovaceException) login("reader01", "nope");
        assertEquals(403, wrong.getCode());
        assertEquals("账号或密码错误", wrong.getMessage());

        // An unknown account gives a different code, 500, with its own message.
        RenovaceException unknown = (RenovaceException) login("nobody", "password01");
        assertEquals(500, unknown.getCode());
        assertEquals("账号不存在", unknown.getMessage());
    }

    @Test
    public void formBodyCarriesCommonFieldsAndSign() throws Exception {
        TestSupport.server();
        AtomicReference<String> sent = new AtomicReference<>();
        // The client comes from the shared Renovace client for AppHttpConfig, with one interceptor
        // appended; application interceptors run in the order they were added, so this one sees
        // the body after the config's interceptors have added the common fields and the signature.
        OkHttpClient client = Renovace.getClient(AppHttpConfig.class).newBuilder().addInterceptor(chain -> {
            Buffer buffer = new Buffer();
            chain.request().body().writeTo(buffer);
            sent.set(buffer.readUtf8());
            // The request is passed on unchanged so the server still answers.
            return chain.proceed(chain.request());
        }).build();
        // Fields are added as password and then account, but the list asserted below is
        // alphabetical with _sign last, so the client's layer reorders the fields before signing.
        FormBody form = new FormBody.Builder().add("password", "password01").add("account", "reader01").build();
        try (Response response = client.newCall(new Request.Builder()
                .url(EnvironmentConfig.HOST_URL + "/live/login").post(form).build()).execute()) {
            assertTrue(response.body().string().contains("\"code\":200"));
        }
        List<String> names = new ArrayList<>();
        String sign = null;
        for (String pair : sent.get().split("&")) {
            String name = pair.substring(0, pair.indexOf('='));
            // token is left out of the compared list, so the assertion holds whether or not a
            // token is sent.
            if (!name.equals("token")) names.add(name);
            // substring(6) skips the six characters of "_sign=". The value is URL-decoded because
            // form encoding percent-escapes Base64 characters such as + / and =.
            if (name.equals("_sign")) sign = URLDecoder.decode(pair.substring(6), "UTF-8");
        }
        assertEquals(Arrays.asList("account", "apiv", "app", "device", "imei", "password", "randstr",
                "timestamp", "tune", "_sign"), names);
        // The MIME decoder tolerates line breaks inside the Base64; the decoded signature must be
        // exactly 256 bytes.
        assertEquals(256, Base64.getMimeDecoder().decode(sign).length);
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Type type, String json) throws Exception {
        // Asks the first converter factory of AppHttpConfig for a body converter for the given
        // type, with no annotations and a null Retrofit, so this works only while that factory
        // does not use the Retrofit argument.
        Converter<ResponseBody, ?> converter = new AppHttpConfig().getConverterFactories().get(0)
                .responseBodyConverter(type, new Annotation[0], null);
        // The cast is unchecked, so the type the caller infers for T must match the type passed
        // in.
        return (T) converter.convert(ResponseBody.create(json, MediaType.parse("application/json")));
    }

    @Test
    public void converterReconcilesEmptyData() throws Exception {
        // data is an empty array where an object is expected, yet model.data comes back non-null,
        // so the converter turns mismatched empty data into an instance.
        CommonParseModel<LoginModel> model = convert(TypeToken.getParameterized(CommonParseModel.class, LoginModel.class).getType(),
                "{\"code\":200,\"message\":\"ok\",\"data\":[]}");
        assertEquals(200, model.code);
        assertNotNull(model.data);

        // In the opposite case, an empty object arrives where a list is expected and becomes an
        // empty list.
        CommonListResult<String> list = convert(TypeToken.getParameterized(CommonListResult.class, String.class).getType(),
                "{\"code\":200,\"data\":{}}");
        assertTrue(list.data.isEmpty());

        // An empty body must fail with a JsonIOException carrying the fixed message. The
        // AssertionError is not a JsonIOException, so the catch lets it escape if parsing
        // succeeds.
        try {
            convert(TypeToken.getParameterized(CommonParseModel.class, LoginModel.class).getType(), "");
            throw new AssertionError("empty body parsed");
        } catch (JsonIOException e) {
            assertEquals("网络异常 101", e.getMessage());
        }
    }

    @Test
    public void avatarUploadIsStoredAndServed() throws Exception {
        TestSupport.server();
        // The upload needs a signed-in user, so reader02's login model is stored in
        // UserInfoManager first.
        UserInfoManager.INSTANCE.updateLoginModel((LoginModel) login("reader02", "password02"));
        byte[] bytes = new byte[5000];
        // The fixed seed 7 gives the same 5000 bytes on every run.
        new Random(7).nextBytes(bytes);
        File file = File.createTempFile("avatar", ".jpg");
        Files.write(file.toPath(), bytes);

        EditUserInfoVm vm = new EditUserInfoVm(RuntimeEnvironment.getApplication());
        vm.updateUserInfo(file);
        // The LiveData holds null until the upload finishes; true means it succeeded.
        TestSupport.waitFor(() -> vm.getUploadAvatarLiveData().getValue() != null);
        assertTrue(vm.getUploadAvatarLiveData().getValue());

        String avatar = UserInfoManager.INSTANCE.getLoginModel().getAvatar();
        assertTrue(avatar, avatar.startsWith(EnvironmentConfig.HOST_URL + "/uploads/"));
        // Fetching with both a plain client and the app's client checks that the app's
        // interceptors leave a plain GET of the stored file intact, byte for byte.
        for (OkHttpClient client : List.of(new OkHttpClient(), Renovace.getClient(AppHttpConfig.class))) {
            try (Response response = client.newCall(new Request.Builder().url(avatar).build()).execute()) {
                assertArrayEquals(bytes, response.body().bytes());
            }
        }
    }

    @Test
    public void deleteAndPutKeepTheSlashesOfTheirPath() {
        List<String> paths = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            paths.add(chain.request().method() + " " + chain.request().url().encodedPath());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{}", MediaType.parse("application/json"))).build();
        }).build();
        BaseApiService service = new Retrofit.Builder().baseUrl("http://127.0.0.1/").client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(BaseApiService.class);
        // blockingFirst waits on the test thread for the single emission.
        service.delete(new HashMap<>(), "moment/7/like", new HashMap<>()).blockingFirst();
        service.put(new HashMap<>(), "moment/7/like", new HashMap<>()).blockingFirst();
        // The recorded paths keep "/" rather than "%2F", which holds only while the path argument
        // of delete and put is inserted without encoding slashes.
        assertEquals(List.of("DELETE /moment/7/like", "PUT /moment/7/like"), paths);
    }
}
