/*
 * Stand-in for PictureSelector's file helpers (com.luck.picture.lib.tools.PictureFileUtils), not
 * served here. Written from the app's callers (WebFragment, PersonalInfoFragment, SettingFragment).
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/** The selector's cache folder: copies of picked images the system handed over as streams. */
public final class PictureFileUtils {

    private static final String CACHE_DIR = "PictureSelector";

    private PictureFileUtils() {
    }

    /** The cache folder (made if missing). */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Deletes the files in the cache folder. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), CACHE_DIR).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile()) {
                f.delete();
            }
        }
    }
}
