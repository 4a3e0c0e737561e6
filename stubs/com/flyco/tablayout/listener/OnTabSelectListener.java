/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout), not served here: tab tap callbacks.
 * Written from the app's callers.
 */
package com.flyco.tablayout.listener;

/** Tap on a tab of a {@link com.flyco.tablayout.CommonTabLayout}. */
public interface OnTabSelectListener {

    /** A tab other than the current one was tapped; it is now current. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
