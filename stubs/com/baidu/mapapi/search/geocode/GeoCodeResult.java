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
    private final String mAddress;

    GeoCodeResult(ERRORNO error, LatLng location, String address) {
        super(error);
        mLocation = location;
        mAddress = address;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    /** The address that was looked up. */
    public String getAddress() {
        return mAddress;
    }
}
