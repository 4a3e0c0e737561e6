/*
 * Calls HttpModule.provideOkHttpBuilder() on each get() and rejects a null with a
 * NullPointerException. It takes no inputs, so it starts the client branch of the HTTP chain;
 * DaggerAppComponent caches it, so the client factory receives one builder.
 */
package com.rentarel.anker.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final HttpModule module;

    public HttpModule_ProvideOkHttpBuilderFactory(HttpModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient.Builder get() {
        return Preconditions.checkNotNull(
                module.provideOkHttpBuilder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient.Builder> create(HttpModule module) {
        return new HttpModule_ProvideOkHttpBuilderFactory(module);
    }

    /**
     * Direct module call with no null check.
     */
    public static OkHttpClient.Builder proxyProvideOkHttpBuilder(HttpModule instance) {
        return instance.provideOkHttpBuilder();
    }
}
