/*
 * Stand-in for the Baidu map SDK's geocode result (com.baidu.mapapi.search.geocode.GeoCodeResult),
 * not served here. Written from the app's callers (MapActivity).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** The point found for an address. */
public class GeoCodeResult extends SearchResult {

    private final LatLng mLocation;

    GeoCodeResult(ERRORNO error, LatLng location) {
        super(error);
        mLocation = location;
    }

    public LatLng getLocation() {
        return mLocation;
    }
}
