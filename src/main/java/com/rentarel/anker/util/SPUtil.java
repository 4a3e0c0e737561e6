package com.rentarel.anker.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentarel.anker.app.APP;

/**
 * The app's saved settings, in the shared preferences file {@value #FILE_NAME}.
 */
public class SPUtil {

    public static final String FILE_NAME = "anker_sp";

    private SPUtil() {
    }

    private static SharedPreferences prefs() {
        return APP.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    /**
     * The saved text, or "" when there is none.
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    /**
     * Removes everything saved (the user included).
     */
    public static void clear() {
        prefs().edit().clear().commit();
    }
}
