/*
 * Calls HttpModule.provideRetrofitBuilder() on each get() and rejects a null with a
 * NullPointerException. It takes no inputs, so it starts the Retrofit branch of the HTTP chain;
 * DaggerAppComponent caches it, so the Retrofit factory receives one builder.
 */
package com.rentarel.anker.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    private final HttpModule module;

    public HttpModule_ProvideRetrofitBuilderFactory(HttpModule module) {
        this.module = module;
    }

    @Override
    public Retrofit.Builder get() {
        return Preconditions.checkNotNull(
                module.provideRetrofitBuilder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit.Builder> create(HttpModule module) {
        return new HttpModule_ProvideRetrofitBuilderFactory(module);
    }

    /**
     * Direct module call with no null check.
     */
    public static Retrofit.Builder proxyProvideRetrofitBuilder(HttpModule instance) {
        return instance.provideRetrofitBuilder();
    }
}
