/*
 * Stand-in for the Baidu map SDK's marker image (com.baidu.mapapi.map.BitmapDescriptor), not
 * served here. Written from the app's callers (MapActivity).
 */
package com.baidu.mapapi.map;

/** An image for a marker, here an app drawable. */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
