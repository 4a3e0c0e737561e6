/*
 * Stand-in for the Baidu map SDK's point (com.baidu.mapapi.model.LatLng), not served here. Written
 * from the app's callers (MapActivity, JsAndJavaInteractive).
 */
package com.baidu.mapapi.model;

/** A geographic point in degrees. */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
