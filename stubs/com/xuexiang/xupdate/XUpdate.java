/*
 * Stand-in for XUpdate (com.xuexiang.xupdate.XUpdate), not served here: the global update
 * settings (logger, request params, failure listener, parser, http service; Wi-Fi only, GET and
 * auto mode are accepted and ignored, the app turns all three off) and the entry
 * newBuild(context) for one check. See UpdateManager for what a check
 * does. Written from the app's callers (APP, MainActivity, SettingFragment, PersonalFragment).
 */
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.logs.ILogger;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.util.LinkedHashMap;
import java.util.Map;

/** Global settings of the update client; {@link #get()} is the one instance. */
public class XUpdate {

    static final String TAG = "XUpdate";

    private static final XUpdate INSTANCE = new XUpdate();

    ILogger mLogger;
    boolean mDebug;
    final Map<String, Object> mParams = new LinkedHashMap<>();
    OnUpdateFailureListener mOnUpdateFailureListener;
    IUpdateParser mParser;
    IUpdateHttpService mHttpService;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    /** Starts one update check: configure it, then call update(). */
    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate setILogger(ILogger logger) {
        mLogger = logger;
        return this;
    }

    /** Whether to write debug lines to the logger. */
    public XUpdate debug(boolean debug) {
        mDebug = debug;
        return this;
    }

    /** Whether to check only on Wi-Fi (the app says no: checks run on any network). */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        return this;
    }

    /** Whether the check is a GET (the app says no: checks are POSTs). */
    public XUpdate isGet(boolean isGet) {
        return this;
    }

    /** Auto mode downloads without asking (the app says no: a prompt asks). */
    public XUpdate isAutoMode(boolean autoMode) {
        return this;
    }

    /** A parameter sent with every check. */
    public XUpdate param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mOnUpdateFailureListener = listener;
        return this;
    }

    public XUpdate setIUpdateParser(IUpdateParser parser) {
        mParser = parser;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        mHttpService = httpService;
        return this;
    }

    /** Finishes the setup with the application. */
    public void init(Application application) {
        debugLog("init, params " + mParams);
    }

    void debugLog(String message) {
        if (mDebug) {
            log(Log.DEBUG, message, null);
        }
    }

    void log(int priority, String message, Throwable t) {
        mLogger.log(priority, TAG, message, t);
    }

    /** Hands an error to the failure listener, on the main thread. */
    void fail(final UpdateError error) {
        log(Log.ERROR, error.getMessage(), error.getCause());
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mOnUpdateFailureListener != null) {
                    mOnUpdateFailureListener.onFailure(error);
                }
            }
        });
    }

    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
