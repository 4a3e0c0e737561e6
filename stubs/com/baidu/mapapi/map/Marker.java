/*
 * Stand-in for the Baidu map SDK's marker (com.baidu.mapapi.map.Marker), not served here. Written
 * from the app's callers (MapActivity).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A point marked on the map. */
public final class Marker extends Overlay {

    private final LatLng mPosition;

    Marker(LatLng position) {
        mPosition = position;
    }

    public LatLng getPosition() {
        return mPosition;
    }

}
