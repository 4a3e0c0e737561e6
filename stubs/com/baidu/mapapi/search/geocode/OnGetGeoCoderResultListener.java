/*
 * Stand-in for the Baidu map SDK's geocoder listener
 * (com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener), not served here. Written from the
 * app's callers (MapActivity).
 */
package com.baidu.mapapi.search.geocode;

/** Hears the {@link GeoCoder}'s results, on the main thread. */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
