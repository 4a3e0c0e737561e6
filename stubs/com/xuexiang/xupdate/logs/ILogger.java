/*
 * Stand-in for XUpdate's logger (com.xuexiang.xupdate.logs.ILogger), not served here. Written from
 * the app's callers (APP).
 */
package com.xuexiang.xupdate.logs;

/** Where the update client writes its log lines. */
public interface ILogger {
    /**
     * @param priority android.util.Log priority
     * @param tag      log tag
     * @param message  the line
     * @param t        the error, if any
     */
    void log(int priority, String tag, String message, Throwable t);
}
