/*
 * Stand-in for the Baidu map SDK's overlay (com.baidu.mapapi.map.Overlay), not served here: the
 * base of the things placed on a map. Written from the app's callers (MapActivity).
 */
package com.baidu.mapapi.map;

/** Something placed on a {@link BaiduMap}. */
public abstract class Overlay {

    Overlay() {
    }
}
