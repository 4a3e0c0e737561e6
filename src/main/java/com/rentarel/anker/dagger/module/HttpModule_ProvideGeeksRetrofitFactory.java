/*
 * Builds the Retrofit instance by handing HttpModule.provideGeeksRetrofit() a Retrofit builder and
 * an OkHttpClient, each taken from its own provider.
 */
package com.rentarel.anker.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class HttpModule_ProvideGeeksRetrofitFactory implements Factory<Retrofit> {
    private final HttpModule module;

    private final Provider<Retrofit.Builder> builderProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public HttpModule_ProvideGeeksRetrofitFactory(
            HttpModule module,
            Provider<Retrofit.Builder> builderProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // Java evaluates arguments left to right, so the Retrofit builder is fetched before the
        // client. With DaggerAppComponent's providers, a first call creates the Retrofit builder,
        // then the OkHttp builder and the client. Because the Retrofit provider is cached there
        // too, this runs once. A null result becomes a NullPointerException.
        return Preconditions.checkNotNull(
                module.provideGeeksRetrofit(builderProvider.get(), okHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(
            HttpModule module,
            Provider<Retrofit.Builder> builderProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new HttpModule_ProvideGeeksRetrofitFactory(
                module, builderProvider, okHttpClientProvider);
    }

    /**
     * Bypasses both providers and the null check.
     */
    public static Retrofit proxyProvideGeeksRetrofit(
            HttpModule instance, Retrofit.Builder builder, OkHttpClient okHttpClient) {
        return instance.provideGeeksRetrofit(builder, okHttpClient);
    }
}
