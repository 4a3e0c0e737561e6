/*
 * Stand-in for the Baidu map SDK's map status (com.baidu.mapapi.map.MapStatus), not served here:
 * the map's centre and zoom level. Written from the app's callers (MapActivity).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Where the map looks: centre point and zoom level. */
public final class MapStatus {

    /** Centre of the map. */
    public final LatLng target;
    /** Zoom level. */
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** Builds a status; a part not set keeps the map's current value when applied. */
    public static final class Builder {
        private LatLng mTarget;
        private float mZoom = Float.NaN;

        public Builder target(LatLng target) {
            mTarget = target;
            return this;
        }

        public Builder zoom(float zoom) {
            mZoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(mTarget, mZoom);
        }
    }
}
