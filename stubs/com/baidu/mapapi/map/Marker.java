/*
 * Stand-in for the Baidu map SDK's marker (com.baidu.mapapi.map.Marker), not served here. Written
 * from the app's callers (MapActivity).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A point marked on the map. */
public final class Marker extends Overlay {

    private final LatLng mPosition;
    private final BitmapDescriptor mIcon;
    private final int mPeriod;

    Marker(LatLng position, BitmapDescriptor icon, int period) {
        mPosition = position;
        mIcon = icon;
        mPeriod = period;
    }

    public LatLng getPosition() {
        return mPosition;
    }

}
