/*
 * Turns an OkHttp builder into a client through HttpModule.provideClient(). get() fetches the
 * builder from its provider, passes it to the module and rejects a null client. In
 * DaggerAppComponent both providers are wrapped by DoubleCheck, so one builder yields one shared
 * client.
 */
package com.rentarel.anker.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideClientFactory implements Factory<OkHttpClient> {
    private final HttpModule module;

    private final Provider<OkHttpClient.Builder> builderProvider;

    public HttpModule_ProvideClientFactory(
            HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public OkHttpClient get() {
        return Preconditions.checkNotNull(
                module.provideClient(builderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(
            HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new HttpModule_ProvideClientFactory(module, builderProvider);
    }

    /**
     * Skips the provider and the null check.
     */
    public static OkHttpClient proxyProvideClient(HttpModule instance, OkHttpClient.Builder builder) {
        return instance.provideClient(builder);
    }
}
