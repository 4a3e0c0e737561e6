/*
 * Stand-in for the Baidu map SDK's initializer (com.baidu.mapapi.SDKInitializer), not served here:
 * the map views here need no set-up, so both calls do nothing. Written from the app's callers
 * (APP).
 */
package com.baidu.mapapi;

import android.content.Context;

/** Starts the map SDK; must run before map views are made. */
public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }

    /** Coordinate type of the points handed to and from the map (here always BD09LL). */
    public static void setCoordType(CoordType coordType) {
    }
}
