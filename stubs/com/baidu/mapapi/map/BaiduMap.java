/*
 * Stand-in for the Baidu map SDK's map controller (com.baidu.mapapi.map.BaiduMap), not served
 * here. No tiles are drawn: the map keeps its status (centre and zoom), its overlays and its
 * listeners, and turns the view's long presses and taps into the listeners' calls, projecting
 * pixels to points Web Mercator style (256 dp tiles, the centre at the status' target). Written from the app's callers
 * (MapActivity).
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** The map shown by a {@link TextureMapView}; get it with {@link TextureMapView#getMap()}. */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    /** Hears a long press on the map, with the pressed point. */
    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    /** Hears a tap on a marker; returns whether it handled it. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Touch distance (dp) within which a tap hits a marker. */
    private static final float MARKER_HIT_DP = 24f;

    private final View mView;
    private MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private final List<Overlay> mOverlays = new ArrayList<>();
    private OnMapLongClickListener mOnMapLongClickListener;
    private OnMarkerClickListener mOnMarkerClickListener;

    BaiduMap(View view) {
        mView = view;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mOnMapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setMapType(int mapType) {
    }

    /** Whether the user's own position layer is shown (none is drawn here). */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** Moves the map at once; an unset zoom keeps its value. */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.mStatus;
        mStatus = new MapStatus(s.target, Float.isNaN(s.zoom) ? mStatus.zoom : s.zoom);
    }

    /** The map's current centre and zoom. */
    public MapStatus getMapStatus() {
        return mStatus;
    }

    /** Adds one overlay per description, in order, and returns them. */
    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) {
            added.add(o.createOverlay());
        }
        mOverlays.addAll(added);
        return added;
    }

    /** Everything currently on the map, oldest first. */
    public List<Overlay> getOverlays() {
        return mOverlays;
    }

    /** Removes every overlay. */
    public void clear() {
        mOverlays.clear();
    }

    // ---- projection and gestures, used by TextureMapView ----

    private double worldSize() {
        float density = mView.getResources().getDisplayMetrics().density;
        return 256.0 * density * Math.pow(2, mStatus.zoom);
    }

    private static double mercX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    private static double mercY(double lat) {
        double phi = Math.toRadians(Math.max(-85.05, Math.min(85.05, lat)));
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2;
    }

    /** The point under a pixel of the view. */
    LatLng fromScreen(float x, float y) {
        double world = worldSize();
        double wx = mercX(mStatus.target.longitude) * world + (x - mView.getWidth() / 2f);
        double wy = mercY(mStatus.target.latitude) * world + (y - mView.getHeight() / 2f);
        double lng = wx / world * 360.0 - 180.0;
        lng = ((lng + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / world))));
        return new LatLng(lat, lng);
    }

    /** The pixel of the view over a point: {x, y}. */
    float[] toScreen(LatLng p) {
        double world = worldSize();
        double x = (mercX(p.longitude) - mercX(mStatus.target.longitude)) * world + mView.getWidth() / 2f;
        double y = (mercY(p.latitude) - mercY(mStatus.target.latitude)) * world + mView.getHeight() / 2f;
        return new float[]{(float) x, (float) y};
    }

    void performLongClick(float x, float y) {
        if (mOnMapLongClickListener != null) {
            mOnMapLongClickListener.onMapLongClick(fromScreen(x, y));
        }
    }

    /** A tap: the nearest marker within reach goes to the marker listener. */
    boolean performClick(float x, float y) {
        float reach = MARKER_HIT_DP * mView.getResources().getDisplayMetrics().density;
        Marker hit = null;
        double best = reach * reach;
        for (Overlay o : mOverlays) {
            if (o instanceof Marker) {
                float[] p = toScreen(((Marker) o).getPosition());
                double d = (p[0] - x) * (p[0] - x) + (p[1] - y) * (p[1] - y);
                if (d <= best) {
                    best = d;
                    hit = (Marker) o;
                }
            }
        }
        return hit != null && mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(hit);
    }
}
