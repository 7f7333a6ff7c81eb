/*
 * Builds one Retrofit client for the whole process and hands out the HttpApi it generates, so
 * every screen sends requests through the same OkHttp stack. The first getApi call creates the
 * singleton. Its constructor builds the OkHttp client (disk cache, cookie jar, signing and logging
 * interceptors) and then Retrofit, with a Gson converter and an RxJava2 call adapter. Every
 * request passes through the signature interceptor, which adds timestamp, echostr, signature and
 * client type headers, plus the token when the user is logged in. Screens chain handleObservable
 * onto the returned Observable to bind it to a lifecycle and receive results on the main thread,
 * while create caches other service interfaces built from the same Retrofit.
 */
package com.jalrotro.manyidai.http;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalrotro.manyidai.app.App;
import com.jalrotro.manyidai.utils.SignUtils;
import com.jalrotro.manyidai.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理类
 */
public class HttpManager {
    /**
     * Holds one generated proxy per interface class, so repeated create calls for the same class
     * return the same instance.
     */
    private static final Map<Class<?>, Object> SERVICE_MAP = new ArrayMap<>();

    private static volatile HttpManager INSTANCE = null;
    /**
     * Static, but it is only assigned by the constructor, so create can work only after the
     * singleton has been built.
     */
    private static Retrofit retrofit;
    private HttpApi mHttpApi;

    private HttpManager() {
        initNetWork();
    }

    /**
     * Double-checked locking: the volatile INSTANCE lets the unlocked read see a fully built
     * manager, and the second null check inside the lock stops two racing first callers from each
     * building a client.
     */
    private static HttpManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpManager();
                }
            }
        }
        return INSTANCE;
    }

    public static HttpApi getApi() {
        return getInstance().mHttpApi;
    }

    private void initNetWork() {
        // This date pattern is used when Gson maps JSON strings to and from java.util.Date fields
        // in request and response types.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // The base URL is read once here, when the singleton is first built, so later changes to
        // it in App do not reach this client. Calls adapted by this factory subscribe on the io
        // scheduler by default.
        retrofit = new Retrofit.Builder()
                .baseUrl(App.instance.getBaseUrl())
                .client(createOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        mHttpApi = retrofit.create(HttpApi.class);

    }

    /**
     * The response cache lives under the app cache directory and is capped at 100 * 1024 * 1024 =
     * 104,857,600 bytes. The CookieManager accepts cookies from any host and keeps them in its
     * default in-memory store for the life of the client.
     */
    private OkHttpClient createOkHttpClient() {
        //设置缓存
        Cache cache = new Cache(new File(App.instance.getCacheDir(), "piggy_cache"), 100 * 1024 * 1024);
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);


        //为每个请求添加签名等公共请求头
        Interceptor signatureInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                // A request is built first only so its URL can be read. Headers are then added to
                // the builder, and the request is rebuilt before it proceeds.
                Request request = builder.build();

                // echostr is a double in [1e9, 1e10), and String.valueOf prints doubles of that
                // size in exponent form, so 5.5e9 becomes "5.5E9". url removes the base URL from
                // the full request URL and adds a leading slash, so the signed text covers the
                // relative path and any query.
                String timestamp = String.valueOf(System.currentTimeMillis());
                String echostr = String.valueOf((Math.random() * 9 + 1) * 1000000000);
                String url = "/" + request.url().toString().replace(App.instance.getBaseUrl(), "");

                builder.addHeader("timestamp", timestamp);
                builder.addHeader("echostr", echostr);
                // The signature input is the relative URL, then the timestamp, then echostr,
                // joined with no separator. The timestamp and echostr sent as headers are the
                // exact values fed into it.
                builder.addHeader("signature", SignUtils.sign(url + timestamp + echostr));
                builder.addHeader("clientType", "android");

                // The token header is added only while App reports a logged-in state, and the
                // token is read again on every request.
                if (App.instance.isLogin()) {
                    builder.addHeader("token", SpUtils.getString("token"));
                }

                return chain.proceed(builder.build());
            }
        };

        // Application interceptors run in the order they are added, so both logging interceptors
        // see the signed headers. Stetho is a network interceptor, so it sees only requests that
        // actually reach the network, not cache hits.
        return new OkHttpClient.Builder()
                .cache(cache)
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .addInterceptor(signatureInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())//调试工具Stetho
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .addInterceptor(new HttpLogInterceptor())
                .build();
    }

    /**
     * 绑定组件生命周期并设置调度线程
     */
    public static <T> ObservableTransformer<T, T> handleObservable(final Object context) {

        // Only RxAppCompatActivity, RxFragment and RxDialogFragment are accepted; any other
        // object, including null, throws before a transformer is returned. The lifecycle binding
        // ends the stream when the component reaches the matching teardown event.
        WeakReference<Object> weakReference = new WeakReference<>(context);
        final LifecycleTransformer lifecycleTransformer;
        if (context instanceof RxAppCompatActivity) {
            lifecycleTransformer = ((RxAppCompatActivity) weakReference.get()).bindToLifecycle();
        } else if (context instanceof RxFragment) {
            lifecycleTransformer = ((RxFragment) weakReference.get()).bindToLifecycle();
        } else if (context instanceof RxDialogFragment) {
            lifecycleTransformer = ((RxDialogFragment) weakReference.get()).bindToLifecycle();
        } else {
            throw new NullPointerException("lifecycleTransformer is not null");
        }

        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Work is subscribed on io, results are delivered on the main thread so
                // subscribers can touch views, and disposal also runs on io.
                return upstream.compose(lifecycleTransformer)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io());
            }
        };
    }

    /**
     * 对 retrofit.create() 创建的服务做缓存处理
     *
     * @param serviceClass 服务类
     * @param <T>          泛型T
     * @return 服务实例
     */
    public <T> T create(@NonNull Class<T> serviceClass) {
        // The unchecked cast holds because each entry is stored under its own interface class a
        // few lines below.
        T service = (T) SERVICE_MAP.get(serviceClass);
        if (service != null) {
            return service;
        }
        service = retrofit.create(serviceClass);
        SERVICE_MAP.put(serviceClass, service);
        return service;
    }

    /**
     * 获取公共的Header
     *
     * @return Map<String, String> Header
     */
    public static Map<String, String> getHeaders() {
        // Returns a new map that holds the token only when a non-empty one is stored, and an empty
        // map otherwise. Unlike the interceptor, this checks the stored value rather than the
        // login state.
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(SpUtils.getString("token"))) {
            headers.put("token", SpUtils.getString("token"));
        }
        return headers;
    }

}
