/*
 * Adapts AppModule.provideApplicationContext() to a Provider. get() calls the module every time
 * and turns a null into a NullPointerException, so any caching, as in DaggerAppComponent, must
 * come from wrapping this factory.
 */
package com.rentarel.anker.dagger.module;

import com.rentarel.anker.app.APP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<APP> {
    private final AppModule module;

    public AppModule_ProvideApplicationContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public APP get() {
        return Preconditions.checkNotNull(
                module.provideApplicationContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<APP> create(AppModule module) {
        return new AppModule_ProvideApplicationContextFactory(module);
    }

    /**
     * Calls the module directly, with no null check.
     */
    public static APP proxyProvideApplicationContext(AppModule instance) {
        return instance.provideApplicationContext();
    }
}
