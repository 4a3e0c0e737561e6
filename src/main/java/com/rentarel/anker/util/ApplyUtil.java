package com.rentarel.anker.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about installed packages.
 */
public class ApplyUtil {

    private ApplyUtil() {
    }

    /**
     * The app's own version: [0] the version name, [1] the version code. Both are "" if the
     * package cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static String[] getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new String[]{info.versionName, String.valueOf(info.versionCode)};
        } catch (PackageManager.NameNotFoundException e) {
            return new String[]{"", ""};
        }
    }

    /**
     * Whether a package is installed (from Android 11 on, the manifest must name it in
     * {@code <queries>} to be visible).
     */
    public static boolean isApkAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
