package com.rentarel.anker.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebViewDatabase;

import com.rentarel.anker.app.APP;

import java.io.File;

/**
 * Wipes what the signed-in user left behind.
 */
public class CleanDataUtils {

    private CleanDataUtils() {
    }

    /**
     * Clears the WebView's cookies, web storage and saved form data, and deletes the WebView's
     * files (its cache folders and app_webview). The app's HTTP cache is kept.
     */
    public static void delWebCache() {
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
        Context context = APP.getInstance();
        WebViewDatabase.getInstance(context).clearFormData();
        File cacheDir = context.getCacheDir();
        deleteFile(new File(cacheDir, "org.chromium.android_webview"));
        deleteFile(new File(cacheDir, "WebView"));
        deleteFile(new File(context.getApplicationInfo().dataDir, "app_webview"));
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
