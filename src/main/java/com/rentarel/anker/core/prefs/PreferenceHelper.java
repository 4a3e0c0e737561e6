package com.rentarel.anker.core.prefs;

/**
 * Preference access for DataManager. The app keeps its preferences through SPUtil, so this
 * declares nothing yet.
 */
public interface PreferenceHelper {
}
