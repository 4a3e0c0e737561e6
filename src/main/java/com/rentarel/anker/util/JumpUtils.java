package com.rentarel.anker.util;

import android.app.Activity;
import android.content.Intent;

import com.rentarel.anker.mvp.ui.act.LoginActivity;
import com.rentarel.anker.mvp.ui.act.WebActivity;

/**
 * Screen changes used from several places.
 */
public class JumpUtils {

    private JumpUtils() {
    }

    /**
     * Opens an activity of this app on top of the given one.
     */
    public static void jumpToActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * Opens a web screen on the URL, with the title as its first toolbar title.
     */
    public static void jumpToWeb(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(WebActivity.WEB_TITLE, title);
        intent.putExtra(WebActivity.WEB_URL, url);
        activity.startActivity(intent);
    }

    /**
     * Ends the session's screens: opens the login screen in a fresh task (the back stack is
     * cleared) and finishes the given activity.
     */
    public static void jumpToLogin(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
