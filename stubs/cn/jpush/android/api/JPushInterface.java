/*
 * Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), not served here. The push
 * service is a device/server: this stand-in keeps what the app hands it (debug flag, the alias)
 * so the code runs and a test can read it, and names the broadcast actions and extra keys
 * that a push receiver compares. Written from the app's callers (APP, MainActivity, MyReceiver).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Entry point of the push client. Pushes arrive as broadcasts with the ACTION_* actions below,
 * carrying the EXTRA_* keys; a test can send such a broadcast to the app's receiver directly.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    /** Sent when the device got its registration id. */
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    /** Sent for a custom (in-app) message. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** Sent when a notification was shown. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** Sent when the user tapped a notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /** Extra: the notification's text. */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    /** Extra: the JSON the server attached to the push. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean sDebug;
    private static String sAlias;

    private JPushInterface() {
    }

    /** Turns the client's debug logging on or off. */
    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    /** Starts the client. */
    public static void init(Context context) {
        if (sDebug) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    /**
     * Binds this device to an alias, so the server can push to it by name. The latest call wins.
     *
     * @param sequence the caller's number for this request (only logged here)
     */
    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        if (sDebug) {
            Log.d(TAG, "setAlias(" + sequence + ") " + alias);
        }
    }

    /** The alias last set, or null if none was set. */
    public static String getAlias() {
        return sAlias;
    }
}
