/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), not served here: one tab's data.
 * Written from the app's callers.
 */
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

/** Title and icons of one tab of a {@link com.flyco.tablayout.CommonTabLayout}. */
public interface CustomTabEntity {

    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
