/*
 * Stand-in for the Baidu map SDK's marker image factory
 * (com.baidu.mapapi.map.BitmapDescriptorFactory), not served here. Written from the app's callers
 * (MapActivity).
 */
package com.baidu.mapapi.map;

/** Makes {@link BitmapDescriptor}s. */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** An image from a drawable resource of the app. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
