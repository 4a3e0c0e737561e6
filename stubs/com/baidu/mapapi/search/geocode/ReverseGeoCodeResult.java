/*
 * Stand-in for the Baidu map SDK's reverse geocode result
 * (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult), not served here. Written from the app's
 * callers (MapActivity).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** The address found for a point. */
public class ReverseGeoCodeResult extends SearchResult {

    private final String mAddress;
    private final String mSematicDescription;

    ReverseGeoCodeResult(ERRORNO error, String address, String sematicDescription) {
        super(error);
        mAddress = address;
        mSematicDescription = sematicDescription;
    }

    /** The formatted address. */
    public String getAddress() {
        return mAddress;
    }

    /** A short description of the place (the name of the first region around it), or "". */
    public String getSematicDescription() {
        return mSematicDescription;
    }
}
