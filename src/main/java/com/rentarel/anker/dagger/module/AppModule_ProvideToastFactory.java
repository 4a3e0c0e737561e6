/*
 * Wraps AppModule.provideToast as a Factory. get() calls the module, which makes a new
 * short-duration Toast on each call, and throws NullPointerException on null. proxyProvideToast
 * returns the module result unchecked.
 */
package com.rentarel.anker.dagger.module;

import android.widget.Toast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideToastFactory implements Factory<Toast> {
    private final AppModule module;

    public AppModule_ProvideToastFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Toast get() {
        return Preconditions.checkNotNull(
                module.provideToast(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Toast> create(AppModule module) {
        return new AppModule_ProvideToastFactory(module);
    }

    public static Toast proxyProvideToast(AppModule instance) {
        return instance.provideToast();
    }
}
