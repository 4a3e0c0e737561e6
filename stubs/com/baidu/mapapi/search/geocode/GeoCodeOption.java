/*
 * Stand-in for the Baidu map SDK's geocode request (com.baidu.mapapi.search.geocode.GeoCodeOption),
 * not served here. Written from the app's callers (MapActivity).
 */
package com.baidu.mapapi.search.geocode;

/** What to look up: an address text (the city is not used by the service here). */
public class GeoCodeOption {

    String mAddress;

    public GeoCodeOption city(String city) {
        return this;
    }

    public GeoCodeOption address(String address) {
        mAddress = address;
        return this;
    }
}
