/*
 * Stand-in for the Baidu map SDK's initializer (com.baidu.mapapi.SDKInitializer), not served here:
 * keeps the application context and the coordinate type the app works in. Written from the app's
 * callers (APP).
 */
package com.baidu.mapapi;

import android.content.Context;

/** Starts the map SDK; must run before map views are made. */
public class SDKInitializer {

    private static Context sContext;
    private static CoordType sCoordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Coordinate type of the points handed to and from the map. */
    public static void setCoordType(CoordType coordType) {
        sCoordType = coordType;
    }

    /** Whether {@link #initialize(Context)} has run. */
    public static boolean isInitialized() {
        return sContext != null;
    }
}
