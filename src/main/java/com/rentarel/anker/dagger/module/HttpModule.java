/*
 * Builds the networking stack for the graph. A single OkHttpClient gets a disk cache,
 * connectivity-aware cache headers, body logging, timeouts and a cookie jar, and is combined with
 * a Retrofit.Builder into the @AndroidUrl Retrofit that creates the Apis interface. Asking for
 * Apis pulls in the qualified Retrofit, which pulls in the builder and client providers, so the
 * whole chain is built once per singleton component.
 */
package com.rentarel.anker.dagger.module;

import com.rentarel.anker.app.APP;
import com.rentarel.anker.app.Constants;
import com.rentarel.anker.base.utils.LogUtil;
import com.rentarel.anker.core.http.api.Apis;
import com.rentarel.anker.core.http.cookie.CookiesManager;
import com.rentarel.anker.dagger.qualifier.AndroidUrl;
import com.rentarel.anker.util.CommonUtils;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Http
 */
@Module
public class HttpModule {

    @Provides
    @Singleton
    Apis provideGeeksApi(@AndroidUrl Retrofit retrofit) {
        return retrofit.create(Apis.class);
    }

    @AndroidUrl
    @Provides
    @Singleton
    Retrofit provideGeeksRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        return createRetrofit(builder, okHttpClient, "http://wap.service.example/");
    }

    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        File cacheFile = new File(Constants.PATH_CACHE);
        // The cache limit is 1024 * 1024 * 50 = 52,428,800 bytes (50 MiB), stored in the directory
        // Constants.PATH_CACHE.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
        Interceptor cacheInterceptor = chain -> {
            Request request = chain.request();
            // Connectivity is read through the app component on every request, so the component
            // must exist before the first call. When offline, the request may only be served from
            // the cache.
            if (!CommonUtils.isNetworkConnected(APP.getAppComponent().getContext())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            if (CommonUtils.isNetworkConnected(APP.getAppComponent().getContext())) {
                int maxAge = 0;
                // 有网络时 设置缓存超时时间0个小时
                response = response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 无网络时，设置超时为4周
                int maxStale = 60 * 60 * 24 * 28;
                // 60 * 60 * 24 * 28 = 2,419,200 seconds, so cached answers stay usable up to 28
                // days past expiry.
                response = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        };
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> LogUtil.d("GEMINI", String.valueOf(message)));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // As a network interceptor, the logger sees only traffic that actually goes to the server,
        // with full headers and bodies written through LogUtil.d.
        builder.addNetworkInterceptor(loggingInterceptor);
        builder.addInterceptor(cacheInterceptor);
        builder.cache(cache);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        // 失败重连
        builder.retryOnConnectionFailure(true);
        builder.cookieJar(new CookiesManager());
        return builder.build();
    }

    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient, String url) {
        // The call adapter lets Apis methods return RxJava2 types. GsonConverterFactory.create()
        // uses its own default Gson, not the one from AppModule.
        return builder.baseUrl(url)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

}
