/*
 * Stand-in for XUpdate's failure listener (com.xuexiang.xupdate.listener.OnUpdateFailureListener),
 * not served here. Written from the app's callers (APP, MainActivity, SettingFragment,
 * PersonalFragment).
 */
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

/** Hears why an update check or download ended without an update (also "no new version"). */
public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
