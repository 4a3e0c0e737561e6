/*
 * Stand-in for the Baidu map SDK's marker options (com.baidu.mapapi.map.MarkerOptions), not
 * served here. Written from the app's callers (MapActivity).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Describes a marker: its position (no image is drawn here). */
public final class MarkerOptions extends OverlayOptions {

    private LatLng mPosition;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    /** Frames between image changes of an animated marker. */
    public MarkerOptions period(int period) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(mPosition);
    }
}
