/*
 * Stand-in for the Baidu map SDK's overlay options (com.baidu.mapapi.map.OverlayOptions), not
 * served here: the description an overlay is made from. Written from the app's callers
 * (MapActivity).
 */
package com.baidu.mapapi.map;

/** Describes an overlay; {@link BaiduMap#addOverlays} makes it. */
public abstract class OverlayOptions {

    OverlayOptions() {
    }

    abstract Overlay createOverlay();
}
