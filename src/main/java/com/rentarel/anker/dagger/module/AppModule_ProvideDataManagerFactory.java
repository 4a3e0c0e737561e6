/*
 * Builds DataManager instances for the dependency graph by pulling one HttpHelper,
 * PreferenceHelper and SQLiteHelper from their providers and passing them to
 * AppModule.provideDataManager. create() and the constructor only store the module and the
 * providers, and no dependency is resolved until get() runs.
 */
package com.rentarel.anker.dagger.module;

import com.rentarel.anker.core.DataManager;
import com.rentarel.anker.core.http.HttpHelper;
import com.rentarel.anker.core.prefs.PreferenceHelper;
import com.rentarel.anker.core.sqlite.SQLiteHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
    private final AppModule module;

    /**
     * The factory holds providers rather than instances, so each dependency is resolved only when
     * get() is called.
     */
    private final Provider<HttpHelper> httpHelperProvider;

    private final Provider<PreferenceHelper> preferencesHelperProvider;

    private final Provider<SQLiteHelper> sqLiteHelperProvider;

    public AppModule_ProvideDataManagerFactory(
            AppModule module,
            Provider<HttpHelper> httpHelperProvider,
            Provider<PreferenceHelper> preferencesHelperProvider,
            Provider<SQLiteHelper> sqLiteHelperProvider) {
        this.module = module;
        this.httpHelperProvider = httpHelperProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.sqLiteHelperProvider = sqLiteHelperProvider;
    }

    @Override
    public DataManager get() {
        // Each get() asks all three providers in the order HTTP, preferences, SQLite, then calls
        // the module, which builds a new DataManager. Repeated get() calls therefore give distinct
        // objects unless a caching provider wraps this factory. A null result raises
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideDataManager(
                        httpHelperProvider.get(),
                        preferencesHelperProvider.get(),
                        sqLiteHelperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DataManager> create(
            AppModule module,
            Provider<HttpHelper> httpHelperProvider,
            Provider<PreferenceHelper> preferencesHelperProvider,
            Provider<SQLiteHelper> sqLiteHelperProvider) {
        return new AppModule_ProvideDataManagerFactory(
                module, httpHelperProvider, preferencesHelperProvider, sqLiteHelperProvider);
    }

    /**
     * Takes helpers that are already built and skips the null check.
     */
    public static DataManager proxyProvideDataManager(
            AppModule instance,
            HttpHelper httpHelper,
            PreferenceHelper preferencesHelper,
            SQLiteHelper sqLiteHelper) {
        return instance.provideDataManager(httpHelper, preferencesHelper, sqLiteHelper);
    }
}
