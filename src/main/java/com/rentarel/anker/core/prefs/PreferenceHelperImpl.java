/*
 * An empty implementation that Dagger builds through its injectable no-argument constructor.
 */
package com.rentarel.anker.core.prefs;

import javax.inject.Inject;

public class PreferenceHelperImpl implements PreferenceHelper {

    @Inject
    public PreferenceHelperImpl() {
    }
}
