/*
 * Stand-in for the Baidu location SDK's fix (com.baidu.location.BDLocation), not served here.
 * Written from the app's callers (MainActivity, JsAndJavaInteractive).
 */
package com.baidu.location;

/** One position fix, in the coordinate type the client's option asked for. */
public class BDLocation {

    private double mLatitude;
    private double mLongitude;

    BDLocation(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
