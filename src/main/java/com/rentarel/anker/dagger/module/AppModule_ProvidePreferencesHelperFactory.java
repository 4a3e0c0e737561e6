/*
 * Adapts AppModule.providePreferencesHelper to a Factory of the PreferenceHelper interface, taking
 * the concrete PreferenceHelperImpl from another provider. get() resolves the impl and hands it to
 * the module, which returns it unchanged as the interface. It throws NullPointerException if the
 * result is null.
 */
package com.rentarel.anker.dagger.module;

import com.rentarel.anker.core.prefs.PreferenceHelper;
import com.rentarel.anker.core.prefs.PreferenceHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesHelperFactory implements Factory<PreferenceHelper> {
    private final AppModule module;

    /**
     * Resolved only inside get(), so the impl is not built when the factory is created.
     */
    private final Provider<PreferenceHelperImpl> implPreferencesHelperProvider;

    public AppModule_ProvidePreferencesHelperFactory(
            AppModule module, Provider<PreferenceHelperImpl> implPreferencesHelperProvider) {
        this.module = module;
        this.implPreferencesHelperProvider = implPreferencesHelperProvider;
    }

    @Override
    public PreferenceHelper get() {
        return Preconditions.checkNotNull(
                module.providePreferencesHelper(implPreferencesHelperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PreferenceHelper> create(
            AppModule module, Provider<PreferenceHelperImpl> implPreferencesHelperProvider) {
        return new AppModule_ProvidePreferencesHelperFactory(
                module, implPreferencesHelperProvider);
    }

    /**
     * Direct call for an impl already in hand, with no null check.
     */
    public static PreferenceHelper proxyProvidePreferencesHelper(
            AppModule instance, PreferenceHelperImpl implPreferencesHelper) {
        return instance.providePreferencesHelper(implPreferencesHelper);
    }
}
