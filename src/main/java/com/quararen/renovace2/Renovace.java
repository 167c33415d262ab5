/*
 * Holds the global state of the request layer: context, debug flag, default Config class, a shared
 * Gson, response-code interceptors, and per-Config caches of Config instances and OkHttp clients.
 * init picks the default Config and builds its client at once. create builds a new Retrofit on
 * every call through one shared builder, placing a thread-choosing call adapter ahead of
 * RxJava2's. Static factories start request builders bound to a Config class.
 */
package com.quararen.renovace2;

import android.content.Context;

import com.google.gson.Gson;
import com.quararen.renovace2.request.BodyRequestBuilder;
import com.quararen.renovace2.request.DeleteRequestBuidler;
import com.quararen.renovace2.request.GetRequestBuidler;
import com.quararen.renovace2.request.PostRequestBuilder;
import com.quararen.renovace2.request.PutRequestBuidler;
import com.quararen.renovace2.thread.RenovaceThread;
import com.quararen.renovace2.thread.ThreadStrategy;
import com.telrazo.bookshelf.base.Config;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit services built from a {@link Config} class. Requests run on io; a service method
 * annotated with {@link RenovaceThread} delivers on the thread it names.
 */
public class Renovace {

    private static Context sContext;
    private static boolean sDebug;
    private static Class<? extends Config> sConfigClass;
    private static final Gson sGson = new Gson();
    private static final Map<Class<? extends Config>, Config> sConfigs = new ConcurrentHashMap<>();
    private static final Map<Class<? extends Config>, OkHttpClient> sClients = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so interceptors can be added or removed while another thread iterates.
     * getRespCodeinteceptorList returns this live list, not a copy.
     */
    private static final List<RespCodeInteceptor> sRespCodeInteceptors = new CopyOnWriteArrayList<>();
    private static final Retrofit.Builder sRetrofitBuilder = new Retrofit.Builder();

    /**
     * Makes configClass (built through its no-arg constructor) the configuration of create().
     */
    public static void init(Context context, Class<? extends Config> configClass, boolean debug) {
        // Keeps only the application context, so an activity passed here is not held in a static
        // field.
        sContext = context.getApplicationContext();
        sDebug = debug;
        sConfigClass = configClass;
        // Builds and caches the client now, so a Config that cannot be constructed fails at init
        // rather than at the first request.
        getClient(configClass);
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static Gson getGson() {
        return sGson;
    }

    /**
     * A service of the configuration given to init. The base URL is read now, on each call.
     */
    public static <T> T create(Class<T> service) {
        return create(sConfigClass, service);
    }

    public static <T> T create(Class<? extends Config> configClass, Class<T> service) {
        return retrofit(configClass).create(service);
    }

    /**
     * The configuration's OkHttp client, built once per configuration class.
     */
    public static OkHttpClient getClient(Class<? extends Config> configClass) {
        OkHttpClient client = sClients.get(configClass);
        // Double-checked: the lock-free read serves the common case, and the second read under the
        // lock keeps two threads from building two clients for one Config.
        if (client == null) {
            synchronized (sClients) {
                client = sClients.get(configClass);
                if (client == null) {
                    client = getConfig(configClass).client();
                    sClients.put(configClass, client);
                }
            }
        }
        return client;
    }

    private static Config getConfig(Class<? extends Config> configClass) {
        Config config = sConfigs.get(configClass);
        if (config == null) {
            try {
                // A Config class needs an accessible no-arg constructor; a failure is rethrown as
                // IllegalArgumentException that names the class.
                config = configClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + configClass, e);
            }
            sConfigs.put(configClass, config);
        }
        return config;
    }

    private static Retrofit retrofit(Class<? extends Config> configClass) {
        OkHttpClient client = getClient(configClass);
        Config config = getConfig(configClass);
        // Every build changes the one static builder, so the lock keeps one Config's reset,
        // settings and build from interleaving with another thread's.
        synchronized (sRetrofitBuilder) {
            config.reset(sRetrofitBuilder);
            // Retrofit asks call adapter factories in the order they were added, so
            // ThreadCallAdapterFactory sees each method before the RxJava2 adapter, which
            // subscribes on io.
            sRetrofitBuilder.client(client)
                    .addCallAdapterFactory(new ThreadCallAdapterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()));
            config.build(sRetrofitBuilder);
            return sRetrofitBuilder.build();
        }
    }

    public static void addRespCodeInteceptor(RespCodeInteceptor respCodeInteceptor) {
        sRespCodeInteceptors.add(respCodeInteceptor);
    }

    public static void removeRespCodeInteceptor(RespCodeInteceptor respCodeInteceptor) {
        sRespCodeInteceptors.remove(respCodeInteceptor);
    }

    public static List<RespCodeInteceptor> getRespCodeinteceptorList() {
        return sRespCodeInteceptors;
    }

    public static GetRequestBuidler get(Class<? extends Config> configClass) {
        return new GetRequestBuidler(configClass);
    }

    public static PostRequestBuilder post(Class<? extends Config> configClass) {
        return new PostRequestBuilder(configClass);
    }

    public static DeleteRequestBuidler delete(Class<? extends Config> configClass) {
        return new DeleteRequestBuidler(configClass);
    }

    public static PutRequestBuidler put(Class<? extends Config> configClass) {
        return new PutRequestBuidler(configClass);
    }

    public static BodyRequestBuilder body(Class<? extends Config> configClass) {
        return new BodyRequestBuilder(configClass);
    }

    /**
     * Applies {@link RenovaceThread#observeThread()} to the Observable of an annotated method.
     */
    private static final class ThreadCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            RenovaceThread renovaceThread = null;
            // Scans every annotation; if more than one matches, the last one is used.
            for (Annotation annotation : annotations) {
                if (annotation instanceof RenovaceThread) {
                    renovaceThread = (RenovaceThread) annotation;
                }
            }
            // Returning null tells Retrofit that this factory does not handle the method, so the
            // search moves on to the next factory.
            if (renovaceThread == null || getRawType(returnType) != Observable.class) {
                return null;
            }
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Observable<?>> delegate =
                    (CallAdapter<Object, Observable<?>>) retrofit.nextCallAdapter(this, returnType, annotations);
            // MAIN delivers on the Android main thread; any other strategy delivers on io.
            final Scheduler scheduler = renovaceThread.observeThread() == ThreadStrategy.MAIN
                    ? AndroidSchedulers.mainThread() : Schedulers.io();
            return new CallAdapter<Object, Observable<?>>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public Observable<?> adapt(Call<Object> call) {
                    // The subscription stays on io, set by the RxJava2 adapter; observeOn only
                    // moves where the events are delivered.
                    return delegate.adapt(call).observeOn(scheduler);
                }
            };
        }
    }
}
