/*
 * Wraps AppModule.provideDaoSession as a Factory. get() calls the module method every time and
 * throws NullPointerException with the given message if it returns null. proxyProvideDaoSession
 * calls the module directly with no null check, and keeping a single instance is left to whoever
 * holds the factory.
 */
package com.rentarel.anker.dagger.module;

import com.rentarel.anker.core.dao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
    private final AppModule module;

    public AppModule_ProvideDaoSessionFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public DaoSession get() {
        return Preconditions.checkNotNull(
                module.provideDaoSession(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DaoSession> create(AppModule module) {
        return new AppModule_ProvideDaoSessionFactory(module);
    }
    public static DaoSession proxyProvideDaoSession(AppModule instance) {
        return instance.provideDaoSession();
    }
}
