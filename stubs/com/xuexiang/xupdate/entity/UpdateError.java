/*
 * Stand-in for XUpdate's error (com.xuexiang.xupdate.entity.UpdateError), not served here: a
 * readable message. Written from the app's callers (MainActivity, SettingFragment,
 * PersonalFragment).
 */
package com.xuexiang.xupdate.entity;

/** Why an update did not happen; {@link #getMessage()} is meant for the user. */
public class UpdateError extends Throwable {

    public UpdateError(String message) {
        this(message, null);
    }

    public UpdateError(String message, Throwable cause) {
        super(message, cause);
    }
}
