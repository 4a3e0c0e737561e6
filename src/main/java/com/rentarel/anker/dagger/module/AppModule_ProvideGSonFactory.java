/*
 * Exposes AppModule.provideGSon as a Factory. get() makes a new Gson through the module on each
 * call and rejects null with NullPointerException. proxyProvideGSon calls the module directly
 * without that check.
 */
package com.rentarel.anker.dagger.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGSonFactory implements Factory<Gson> {
    private final AppModule module;
    public AppModule_ProvideGSonFactory(AppModule module) {
        this.module = module;
    }
    @Override
    public Gson get() {
        return Preconditions.checkNotNull(
                module.provideGSon(), "Cannot return null from a non-@Nullable @Provides method");
    }
    public static Factory<Gson> create(AppModule module) {
        return new AppModule_ProvideGSonFactory(module);
    }
    public static Gson proxyProvideGSon(AppModule instance) {
        return instance.provideGSon();
    }
}
