package com.rentarel.anker.base.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. Messages are passed through String.valueOf, so a null
 * message is logged as "null" instead of failing.
 */
public final class LogUtil {

    private static final String TAG = "anker";

    private LogUtil() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
