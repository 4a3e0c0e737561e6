/*
 * Stand-in for the Baidu map SDK's status change (com.baidu.mapapi.map.MapStatusUpdate), not
 * served here. Written from the app's callers (MapActivity).
 */
package com.baidu.mapapi.map;

/** A change of the map's status, made by {@link MapStatusUpdateFactory}. */
public final class MapStatusUpdate {

    final MapStatus mStatus;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
    }
}
