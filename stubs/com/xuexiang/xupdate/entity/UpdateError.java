/*
 * Stand-in for XUpdate's error (com.xuexiang.xupdate.entity.UpdateError), not served here: a code
 * and a readable message. Written from the app's callers (MainActivity, SettingFragment,
 * PersonalFragment).
 */
package com.xuexiang.xupdate.entity;

/** Why an update did not happen; {@link #getMessage()} is meant for the user. */
public class UpdateError extends Throwable {

    /** The check is set to Wi-Fi only and the device is not on Wi-Fi. */
    public static final int CHECK_NO_WIFI = 2001;
    /** No update address was given. */
    public static final int CHECK_URL_EMPTY = 2002;
    /** The check request failed. */
    public static final int CHECK_NET_REQUEST = 2003;
    /** The answer could not be parsed. */
    public static final int CHECK_PARSE = 2004;
    /** The server has no newer version. */
    public static final int CHECK_NO_NEW_VERSION = 2005;
    /** An update is being checked or downloaded already. */
    public static final int CHECK_UPDATING = 2006;
    /** The download failed. */
    public static final int DOWNLOAD_FAILED = 4000;

    private final int mCode;

    public UpdateError(int code, String message) {
        this(code, message, null);
    }

    public UpdateError(int code, String message, Throwable cause) {
        super(message, cause);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + mCode + ", message=" + getMessage() + "}";
    }
}
