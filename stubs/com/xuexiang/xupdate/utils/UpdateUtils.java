/*
 * Stand-in for XUpdate's helpers (com.xuexiang.xupdate.utils.UpdateUtils), not served here.
 * Written from the app's callers (APP).
 */
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Small helpers of the update client. */
public final class UpdateUtils {

    private UpdateUtils() {
    }

    /** This app's versionCode from the package manager, or -1 if it cannot be read. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return -1;
        }
    }
}
