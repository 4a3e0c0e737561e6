/*
 * Stand-in for the Baidu map SDK's status change factory
 * (com.baidu.mapapi.map.MapStatusUpdateFactory), not served here. Written from the app's callers
 * (MapActivity).
 */
package com.baidu.mapapi.map;

/** Makes {@link MapStatusUpdate}s. */
public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /** Moves the map to the given status (parts not set in it are kept). */
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
