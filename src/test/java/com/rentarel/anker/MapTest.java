package com.rentarel.anker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.rentarel.anker.localbean.LocationBean;
import com.rentarel.anker.mvp.ui.act.MainActivity;
import com.rentarel.anker.mvp.ui.act.MapActivity;
import com.rentarel.anker.mvp.ui.act.WebActivity;


import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.rentarel.anker.WebFragmentTest.bridge;
import static com.rentarel.anker.WebFragmentTest.open;
import static com.rentarel.anker.WebFragmentTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page opens the map picker through its bridge (goMapLocation); MapActivity names
 * the start position through MapPresenter.locationToAddress (the reverse geocoder), an address
 * search and a long press move the marker (GeoCoder), an unknown address says nothing was found,
 * and confirming sends the point to the page that asked as getLocation(..).
 * <p>
 * Not tested, as it cannot be served here: MapPresenter.addressToLocation. Nothing in the app
 * calls it (the screen's search uses GeoCoder); it goes through DataManager and HttpHelper to
 * Apis.addressToLocation, a GET to https://restapi.amap.com/v3/geocode/geo (AMap's geocoder, with
 * its fixed city, key and output in the query). That host is https, which the plain-http proxy
 * properties that route the app's hosts to the stand-in backend do not carry.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    private static final double DELTA = 1e-6;

    @Before
    public void setUp() throws Exception {
        TestSupport.armClicks();
        TestSupport.login();
        // The last fix the main screen got (the picker starts there): next to 福州站.
        MainActivity.mLatitude = 26.1175;
        MainActivity.mLongitude = 119.3200;
    }

    private static LatLng marker(BaiduMap map) {
        List<Overlay> overlays = map.getOverlays();
        assertEquals("one marker", 1, overlays.size());
        return ((Marker) overlays.get(0)).getPosition();
    }

    private static void assertAt(double lat, double lng, BaiduMap map) {
        LatLng marker = marker(map);
        assertEquals(lat, marker.latitude, DELTA);
        assertEquals(lng, marker.longitude, DELTA);
        assertEquals(lat, map.getMapStatus().target.latitude, DELTA);
        assertEquals(lng, map.getMapStatus().target.longitude, DELTA);
    }

    private static void search(EditText field, String address) {
        field.setText(address);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void touch(TextureMapView view, int action, long downTime, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pickerMovesTheMarkerAndSendsThePointToThePageThatAsked() {
        WebActivity asking = open("http://wap.service.example/h5/needs");
        WebActivity other = open("http://wap.service.example/h5/needs");
        bridge(asking).goMapLocation();
        Intent next = shadowOf(asking).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        MapActivity picker = Robolectric.buildActivity(MapActivity.class, next).setup().get();
        EditText field = picker.findViewById(R.id.map_et);
        TextureMapView mapView = picker.findViewById(R.id.baidu_map);
        BaiduMap map = mapView.getMap();

        assertAt(26.1175, 119.3200, map);
        TestSupport.waitFor("start address", () -> "福州站".equals(field.getText().toString()));

        search(field, "三坊七巷");
        TestSupport.waitFor("search result", () -> Math.abs(marker(map).latitude - 26.0850) < DELTA);
        assertAt(26.0850, 119.2970, map);

        search(field, "火星基地");
        TestSupport.waitFor("not found", () -> "没有找到检索结果".equals(ShadowToast.getTextOfLatestToast()));
        assertAt(26.0850, 119.2970, map);

        // A long press 200 dp right of and 150 dp below the centre lands close to 五一广场.
        float density = mapView.getResources().getDisplayMetrics().density;
        float x = mapView.getWidth() / 2f + 200 * density;
        float y = mapView.getHeight() / 2f + 150 * density;
        long down = SystemClock.uptimeMillis();
        touch(mapView, MotionEvent.ACTION_DOWN, down, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(mapView, MotionEvent.ACTION_UP, down, x, y);
        LatLng pressed = marker(map);
        assertEquals(26.0785, pressed.latitude, 0.002);
        assertEquals(119.3065, pressed.longitude, 0.002);
        TestSupport.waitFor("pressed address", () -> "五一广场".equals(field.getText().toString()));

        picker.findViewById(R.id.map_ok).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());

        String js = shadowOf(web(asking)).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:getLocation('") && js.endsWith("')"));
        LocationBean sent = new Gson().fromJson(js.substring(24, js.length() - 2), LocationBean.class);
        assertEquals("0", sent.getStatus());
        assertEquals(String.valueOf(pressed.latitude), sent.getResult().getLatitude());
        assertEquals(String.valueOf(pressed.longitude), sent.getResult().getLongitude());
        assertEquals("五一广场", sent.getResult().getAddress());
        assertFalse(shadowOf(web(other)).getLastLoadedUrl().contains("getLocation"));
    }

    @Test
    public void failedStartLookupAndRepeatedLoadingLeaveThePickerSound() {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            TestSupport.offline(() -> {
                MapActivity picker = Robolectric.buildActivity(MapActivity.class).setup().get();
                long end = System.currentTimeMillis() + 1500;
                TestSupport.waitFor("lookup", () -> !crashes.isEmpty() || System.currentTimeMillis() > end);
                assertEquals("", ((EditText) picker.findViewById(R.id.map_et)).getText().toString());

                picker.showLoading();
                picker.showLoading();
                picker.hiddenLoading();
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    assertFalse(dialog.isShowing());
                }
            });
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
