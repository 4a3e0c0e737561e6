/*
 * Stand-in for the Baidu location SDK's listener (com.baidu.location.BDLocationListener), not
 * served here. Written from the app's callers (MainActivity, JsAndJavaInteractive).
 */
package com.baidu.location;

/** Hears the {@link LocationClient}'s fixes, on the main thread (null: no fix could be had). */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
