/*
 * A factory in Dagger's shape: get and newPreferenceHelperImpl each build a new instance, while
 * create always returns the same single static factory, which holds no state.
 */
package com.rentarel.anker.core.prefs;

import dagger.internal.Factory;

public final class PreferenceHelperImpl_Factory implements Factory<PreferenceHelperImpl> {
    private static final PreferenceHelperImpl_Factory INSTANCE = new PreferenceHelperImpl_Factory();

    @Override
    public PreferenceHelperImpl get() {
        return new PreferenceHelperImpl();
    }

    public static PreferenceHelperImpl_Factory create() {
        return INSTANCE;
    }

    public static PreferenceHelperImpl newPreferenceHelperImpl() {
        return new PreferenceHelperImpl();
    }
}
