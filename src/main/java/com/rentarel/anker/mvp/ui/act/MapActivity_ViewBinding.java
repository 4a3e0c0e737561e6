/*
 * Wires MapActivity's map, back button, search box and OK button into its fields, and sends clicks
 * on the back and OK views to its onViewClicked. The two-argument constructor looks up each view
 * by id under the given root. unbind later reverses every field assignment and listener. The two
 * clickable views are also kept here so that unbind can detach their listeners.
 */
package com.rentarel.anker.mvp.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.rentarel.anker.R;

public class MapActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind; null afterwards marks the binding as
     * cleared.
     */
    private MapActivity target;

    private View mMapBackView;

    private View mMapOkView;

    @UiThread
    public MapActivity_ViewBinding(MapActivity target) {
        // Searches the whole window, so the activity's layout must be in place before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapActivity_ViewBinding(final MapActivity target, View source) {
        this.target = target;

        target.mBaiduMap = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'mBaiduMap'",
                TextureMapView.class);
        View view;
        // One lookup serves both the field and the click listener; if the id is missing, binding
        // fails with this description.
        view = Utils.findRequiredView(source, R.id.map_back, "field 'mMapBack' and method 'onViewClicked'");
        target.mMapBack = Utils.castView(view, R.id.map_back, "field 'mMapBack'", AppCompatImageView.class);
        mMapBackView = view;
        // Both clickable views share onViewClicked, which gets the clicked view as its argument;
        // the debouncing listener filters out rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMapEt = Utils.findRequiredViewAsType(source, R.id.map_et, "field 'mMapEt'",
                AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.map_ok, "field 'mMapOk' and method 'onViewClicked'");
        target.mMapOk = Utils.castView(view, R.id.map_ok, "field 'mMapOk'", AppCompatTextView.class);
        mMapOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind call hits the check above and throws.
        this.target = null;

        target.mBaiduMap = null;
        target.mMapBack = null;
        target.mMapEt = null;
        target.mMapOk = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        mMapBackView.setOnClickListener(null);
        mMapBackView = null;

        mMapOkView.setOnClickListener(null);
        mMapOkView = null;
    }
}
