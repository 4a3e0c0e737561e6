/*
 * Supplies the Apis interface by taking a Retrofit from its provider at each get() and having
 * HttpModule.provideGeeksApi create the implementation from it. A null result raises
 * NullPointerException with the message below.
 */
package com.rentarel.anker.dagger.module;

import com.rentarel.anker.core.http.api.Apis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideGeeksApiFactory implements Factory<Apis> {
    private final HttpModule module;

    private final Provider<Retrofit> retrofitProvider;

    public HttpModule_ProvideGeeksApiFactory(
            HttpModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Apis get() {
        return Preconditions.checkNotNull(
                module.provideGeeksApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Apis> create(HttpModule module, Provider<Retrofit> retrofitProvider) {
        return new HttpModule_ProvideGeeksApiFactory(module, retrofitProvider);
    }

    public static Apis proxyProvideGeeksApi(HttpModule instance, Retrofit retrofit) {
        return instance.provideGeeksApi(retrofit);
    }
}
