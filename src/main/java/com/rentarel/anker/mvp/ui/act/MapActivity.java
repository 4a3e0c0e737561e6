/*
 * Lets the user pick a location on a Baidu map and send it back as an address event. A point comes
 * from the start coordinates copied from MainActivity, from a long press, or from a geocoded
 * search of the text field. Each point goes through marker, which records the coordinates, redraws
 * the single marker and recenters the map. Reverse geocoding of long-pressed points fills the text
 * field, and the confirm dialog posts the current coordinates and field text over RxBus before
 * finishing.
 */
package com.rentarel.anker.mvp.ui.act;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.rentarel.anker.R;
import com.rentarel.anker.base.activity.BaseMVPActivity;
import com.rentarel.anker.dagger.component.ActivityComponent;
import com.rentarel.anker.event.AddressEvent;
import com.rentarel.anker.localbean.LocationBean;
import com.rentarel.anker.mvp.MapContract;
import com.rentarel.anker.mvp.MapPresenter;
import com.rentarel.anker.util.SoftInputUtil;
import com.threshold.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseMVPActivity<MapPresenter> implements MapContract.View, BaiduMap.OnMarkerClickListener {

    @BindView(R.id.baidu_map)
    TextureMapView mBaiduMap;
    @BindView(R.id.map_et)
    AppCompatEditText mMapEt;
    @BindView(R.id.map_back)
    AppCompatImageView mMapBack;
    @BindView(R.id.map_ok)
    AppCompatTextView mMapOk;
    private BaiduMap mMap;


    /**
     * Copied once when the activity is created, so a fix that arrives later in MainActivity does
     * not move this screen's start point.
     */
    private double mLatitude = MainActivity.mLatitude;
    private double mLongitude = MainActivity.mLongitude;
    /**
     * Only the first recentering sets zoom 15; later recenterings keep whatever zoom the user
     * chose.
     */
    private boolean mFirstPosition = true;
    /**
     * Created with the activity and released in onDestroy; its result listener is attached in
     * initEventAndData before any request is made.
     */
    private GeoCoder mGeoCoder = GeoCoder.newInstance();

    public static MapActivity getInstance() {
        return new MapActivity();
    }

    @Override
    protected void initInject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidump;
    }

    @Override
    protected void initEventAndData() {
        mGeoCoder.setOnGetGeoCodeResultListener(listener);
        mBaiduMap.showZoomControls(false);
        mMap = mBaiduMap.getMap();
        mMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                // The marker moves at once; the address text changes only when the reverse geocode
                // result arrives.
                marker(latLng.latitude, latLng.longitude);
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        });
        mMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMap.setOnMarkerClickListener(this);
        mMapEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action starts a search; returning false lets the editor run its
                // own handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String adds = mMapEt.getText().toString().trim();
                    // The search uses the trimmed field text, limited by a fixed city value.
                    mGeoCoder.geocode(new GeoCodeOption()
                            .city("福建")
                            .address(adds));
                    SoftInputUtil.hideSoftInput(mActivity, mMapEt);
                }
                return false;
            }
        });
        // Coordinates go to the presenter as strings built by concatenation; for example, 25.5
        // becomes "25.5".
        mPresenter.locationToAddress(mLatitude + "", mLongitude + "");
        marker(mLatitude, mLongitude);
    }

    private OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        //地理编码
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // A null result or any error code shows a tip and leaves the marker where it is.
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                showTip("没有找到检索结果");
                return;
            }
            LatLng position = result.getLocation();
            // A result that arrives after finish() is dropped, so the map is not touched during
            // teardown.
            if (isFinishing()) {
                return;
            }
            // Only the marker moves; the text field keeps the searched wording rather than a
            // reverse-geocoded address.
            marker(position.latitude, position.longitude);

        }

        //反地理编码
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                showTip("没有找到检索结果");
                return;
            }
            if (isFinishing()) {
                return;
            }
            String strInfo = result.getAddress();
            String descri = result.getSematicDescription();
            // The semantic description is preferred; the formatted address is used only when the
            // description is null or empty.
            setLocationString(TextUtils.isEmpty(descri) ? strInfo : descri);
        }
    };

    @OnClick({R.id.map_back, R.id.map_ok})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.map_back:
                finish();
                break;
            case R.id.map_ok:
                SoftInputUtil.hideSoftInput(mActivity, mMapEt);
                AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
                dialog.setMessage("确定选择当前位置？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The address sent is whatever the field holds when the user confirms,
                        // which may be typed text rather than a geocoded address.
                        String address = mMapEt.getText().toString().trim();
                        LocationBean locationBean = new LocationBean();
                        locationBean.setMessage("定位成功");
                        locationBean.setStatus("0");
                        LocationBean.ResultBean resultBean = new LocationBean.ResultBean();
                        // These coordinates are the last values set by marker, turned into strings
                        // by concatenation.
                        resultBean.setLongitude(mLongitude + "");
                        resultBean.setLatitude(mLatitude + "");
                        resultBean.setAddress(address);
                        locationBean.setResult(resultBean);
                        // Any subscriber to AddressEvent on the default bus receives the chosen
                        // point; the activity then closes.
                        RxBus.getDefault().post(new AddressEvent(locationBean));
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
                break;
        }
    }

    @Override
    public void setPosition(double latitude, double longitude) {
        mMap.setMyLocationEnabled(true);
        Log.e("================", String.valueOf(latitude));
        Log.e("================", String.valueOf(longitude));
        LatLng point = new LatLng(latitude, longitude);
        MapStatus ms;
        if (mFirstPosition) {
            mFirstPosition = false;
            ms = new MapStatus.Builder().target(point).zoom(15).build();
        } else {
            ms = new MapStatus.Builder().target(point).build();
        }
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(ms);
        mMap.setMapStatus(msu);
    }

    @Override
    public void setLocationString(String address) {
        mMapEt.setText(address);
    }

    @Override
    public void onResume() {
        // The map view is resumed before the activity's own resume and paused before its own
        // pause, which ties its rendering to the screen's lifecycle.
        mBaiduMap.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mBaiduMap.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Exceptions from destroying the map view are swallowed, so the geocoder is still
        // destroyed and super.onDestroy still runs.
        try {
            if (mBaiduMap != null) {
                mBaiduMap.onDestroy();
            }
        } catch (Exception e) {
        }
        mGeoCoder.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks unconsumed, and no action is taken on them.
        return false;
    }

    @Override
    public void marker(double latitude, double longitude) {
        // Stored first, so the confirm dialog sends this point even if no address lookup succeeds.
        mLatitude = latitude;
        mLongitude = longitude;
        // Clearing all overlays first keeps at most one marker on the map.
        mMap.clear();
        List<OverlayOptions> options = new ArrayList<>();
        LatLng llA = new LatLng(latitude, longitude);

        BitmapDescriptor bitmapA = BitmapDescriptorFactory.fromResource(R.drawable.dian);

        OverlayOptions ooA = new MarkerOptions().period(1).position(llA).icon(bitmapA);
        options.add(ooA);

        mMap.addOverlays(options);
        setPosition(mLatitude, mLongitude);
    }


}
