/*
 * Stand-in for the Baidu map SDK's reverse geocode request
 * (com.baidu.mapapi.search.geocode.ReverseGeoCodeOption), not served here. Written from the app's
 * callers (MapActivity).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/** What to look up: a point. */
public class ReverseGeoCodeOption {

    LatLng mLocation;

    public ReverseGeoCodeOption location(LatLng location) {
        mLocation = location;
        return this;
    }
}
