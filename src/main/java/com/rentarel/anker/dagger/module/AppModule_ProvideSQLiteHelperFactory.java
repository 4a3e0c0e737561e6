/*
 * Turns AppModule.provideSQLiteHelper into a Factory of the SQLiteHelper interface. Each get()
 * pulls a SQLiteHelperImpl from its provider and passes it through the module, which returns the
 * same object typed as the interface. A null result fails with NullPointerException.
 */
package com.rentarel.anker.dagger.module;

import com.rentarel.anker.core.sqlite.SQLiteHelper;
import com.rentarel.anker.core.sqlite.SQLiteHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSQLiteHelperFactory implements Factory<SQLiteHelper> {
    private final AppModule module;

    /**
     * Kept as a provider so the impl is created only when get() runs. Whether it is shared depends
     * on that provider.
     */
    private final Provider<SQLiteHelperImpl> implSqLiteHelperProvider;

    public AppModule_ProvideSQLiteHelperFactory(
            AppModule module, Provider<SQLiteHelperImpl> implSqLiteHelperProvider) {
        this.module = module;
        this.implSqLiteHelperProvider = implSqLiteHelperProvider;
    }

    @Override
    public SQLiteHelper get() {
        return Preconditions.checkNotNull(
                module.provideSQLiteHelper(implSqLiteHelperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SQLiteHelper> create(
            AppModule module, Provider<SQLiteHelperImpl> implSqLiteHelperProvider) {
        return new AppModule_ProvideSQLiteHelperFactory(module, implSqLiteHelperProvider);
    }

    /**
     * Direct module call with no null check.
     */
    public static SQLiteHelper proxyProvideSQLiteHelper(
            AppModule instance, SQLiteHelperImpl implSqLiteHelper) {
        return instance.provideSQLiteHelper(implSqLiteHelper);
    }
}
