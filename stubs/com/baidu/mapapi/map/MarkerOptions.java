/*
 * Stand-in for the Baidu map SDK's marker options (com.baidu.mapapi.map.MarkerOptions), not
 * served here. Written from the app's callers (MapActivity).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Describes a marker: position (required), image and animation period. */
public final class MarkerOptions extends OverlayOptions {

    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private int mPeriod = 20;

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("marker's position can not be null");
        }
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    /** Frames between image changes of an animated marker (at least 1). */
    public MarkerOptions period(int period) {
        if (period <= 0) {
            throw new IllegalArgumentException("marker's period must be greater than zero");
        }
        mPeriod = period;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (mPosition == null) {
            throw new IllegalStateException("when you add a marker, you must set its position");
        }
        return new Marker(mPosition, mIcon, mPeriod);
    }
}
