/*
 * Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map.TextureMapView), not served
 * here. A FrameLayout that draws no tiles; a long press reaches the map's long-click listener with
 * the point under the finger, a tap on a marker the marker listener. Inflated from XML, hence the
 * (Context, AttributeSet) constructor. Written from the app's callers (MapActivity, its layout).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Shows a {@link BaiduMap}; forward the host's onResume/onPause/onDestroy to it. */
public class TextureMapView extends FrameLayout {

    private final BaiduMap mMap;
    private final GestureDetector mGestures;

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new BaiduMap(this);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mMap.performLongClick(e.getX(), e.getY());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return mMap.performClick(e.getX(), e.getY());
            }
        });
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** Whether the zoom buttons are offered (none are drawn here). */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Frees the map: its overlays go. */
    public void onDestroy() {
        mMap.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
