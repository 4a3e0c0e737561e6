/*
 * Robolectric tests that call a web screen's JavaScript bridge object straight from Java and check
 * what follows: dialogs and toasts, URLs loaded back into the WebView, screens started, permission
 * prompts and map app intents. Screens, the bridge, dialogs and the last loaded URL come from
 * WebFragmentTest helpers. Two private helpers stand in for the system: nextStarted skips the
 * permission request intents, and permissionAnswer feeds a grant or denial back to the activity.
 * APP.sCode is set back to 0 after each test, so no test sees a value left by another.
 */
package com.rentarel.anker;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.example.wpl.photoviewdemo.PicShowDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.mvp.ui.JsAndJavaInteractive;
import com.rentarel.anker.mvp.ui.act.LoginActivity;
import com.rentarel.anker.mvp.ui.act.MainActivity;
import com.rentarel.anker.mvp.ui.act.PersonalActivity;
import com.rentarel.anker.mvp.ui.act.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static com.rentarel.anker.WebFragmentTest.PAGE;
import static com.rentarel.anker.WebFragmentTest.answer;
import static com.rentarel.anker.WebFragmentTest.assertUploaded;
import static com.rentarel.anker.WebFragmentTest.bridge;
import static com.rentarel.anker.WebFragmentTest.dialog;
import static com.rentarel.anker.WebFragmentTest.last;
import static com.rentarel.anker.WebFragmentTest.open;
import static com.rentarel.anker.WebFragmentTest.png;
import static com.rentarel.anker.WebFragmentTest.pull;
import static com.rentarel.anker.WebFragmentTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page calls the `android` bridge of a web screen. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    /**
     * The Robolectric application, used to grant permissions, reach the location service and add
     * fake installed packages.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.armClicks();
    }

    @After
    public void tearDown() {
        APP.sCode = 0;
    }

    /** The next screen started, past the system's permission prompts; null if none. */
    private static String nextStarted(Activity activity) {
        // Intents with no component, which is how permission requests are recorded, are thrown
        // away until one names a class or none are left.
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The system's permission prompt answers the app; returns the permissions asked for. */
    private static String[] permissionAnswer(Activity activity, boolean granted) {
        // Takes the latest startActivityForResult intent as the permission request; the names
        // extra must be present, or the array length below throws.
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Every permission asked for gets the same answer, either all granted or all denied.
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Sends the answer back as the result of that request, using the names and results extras
        // that the platform reads for permission results.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        TestSupport.waitFor("permission answer", () -> true);
        return names;
    }

    @Test
    public void alertPromptRefreshAndPullSwitch() {
        UserResponse user = TestSupport.login();
        WebActivity activity = open(PAGE);
        JsAndJavaInteractive bridge = bridge(activity);
        bridge.alert("保存成功");
        // The alert is found as the dialog tagged web_dialog that carries the message, then
        // dismissed with its confirm button.
        LoginTest.tap(dialog(activity, "web_dialog", "保存成功").findViewById(R.id.choose_btn_confirm));
        bridge.goPrompt("请稍候");
        assertEquals("请稍候", ShadowToast.getTextOfLatestToast());

        // The reload URL is the page URL plus the token, refresh=true and cType=4; PAGE already
        // has a query, so the parts are joined with "&".
        String refreshed = PAGE + "&TokenId=" + user.getTokenId() + "&refresh=true&cType=4";
        // The switch takes a string; with "false", a pull only calls the page's zViewWillAppear
        // hook instead of reloading.
        bridge.setDownRefresh("false");
        pull(activity);
        assertEquals("javascript:zViewWillAppear()", last(activity));
        // refresh reloads even while the pull switch is off.
        bridge.refresh();
        assertEquals(refreshed, last(activity));
        // Loading about:blank changes the last URL, so the check that follows proves the pull
        // caused a new reload and is not just seeing the one from refresh.
        web(activity).loadUrl("about:blank");
        bridge.setDownRefresh("true");
        pull(activity);
        assertEquals(refreshed, last(activity));
    }

    @Test
    public void backScreensBackToLoginAndMyPage() {
        TestSupport.login();
        WebActivity first = open(PAGE);
        WebActivity second = open(PAGE);
        WebActivity third = open(PAGE);
        bridge(third).goMy();
        assertEquals(PersonalActivity.class.getName(), nextStarted(third));
        // With three screens open, "2" closes this screen and the one below it: the third and
        // second finish and the first stays.
        bridge(third).goBackParent("2");
        assertTrue(third.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());

        // goLogin clears the saved token at once, before its dialog is confirmed; confirming
        // starts login with FLAG_ACTIVITY_CLEAR_TASK and finishes this screen.
        bridge(first).goLogin("登录已过期");
        assertNull(UserResponse.getUser().getTokenId());
        LoginTest.tap(dialog(first, "login_dialog", "登录已过期").findViewById(R.id.choose_btn_confirm));
        Intent login = shadowOf(first).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(first.isFinishing());
    }

    @Test
    public void locationToThePageAndMapPicker() {
        TestSupport.login();
        // Permissions are granted so a location request is tried; with both providers off, no
        // reading comes in.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        WebActivity activity = open(PAGE);
        JsAndJavaInteractive bridge = bridge(activity);

        // Location off: the saved position, and no map picker.
        bridge.goLocation();
        JsonObject answer = location(activity);
        // Status "-1" means no reading; the result then falls back to MainActivity's stored
        // position, compared as strings the way the page gets them.
        assertEquals("-1", answer.get("status").getAsString());
        assertEquals(MainActivity.mLatitude + "", answer.getAsJsonObject("result").get("latitude").getAsString());
        assertEquals(MainActivity.mLongitude + "", answer.getAsJsonObject("result").get("longitude").getAsString());
        // While location is off, the map picker is refused with a toast and no screen is started.
        bridge.goMapLocation();
        assertEquals("请打开手机定位", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));

        // A network reading at 26.5, 119.5; the 0.02 tolerance allows for the coordinate
        // conversion the app applies.
        TestSupport.networkFix(lm, 26.5, 119.5);
        // Changes the last URL so location() waits for the new answer and does not read the old
        // one.
        web(activity).loadUrl("about:blank");
        bridge.goLocation();
        answer = location(activity);
        assertEquals("0", answer.get("status").getAsString());
        assertEquals(26.5, answer.getAsJsonObject("result").get("latitude").getAsDouble(), 0.02);
        assertEquals(119.5, answer.getAsJsonObject("result").get("longitude").getAsDouble(), 0.02);
    }

    private static JsonObject location(Activity activity) {
        // The answer arrives as javascript:getLocation('<json>'); the prefix is 24 characters long
        // and the closing "')" is 2, so the JSON is the text between them.
        String prefix = "javascript:getLocation('";
        TestSupport.waitFor("location", () -> last(activity).startsWith(prefix));
        String json = last(activity).substring(prefix.length(), last(activity).length() - 2);
        return JsonParser.parseString(json).getAsJsonObject();
    }

    @Test
    public void qrScanRefusedCameraSaysSo() {
        TestSupport.login();
        WebActivity activity = open(PAGE);
        bridge(activity).goQRCode();
        // The denied request must have asked for CAMERA; the test then expects a toast and no
        // scanner screen.
        assertTrue(Arrays.asList(permissionAnswer(activity, false)).contains(Manifest.permission.CAMERA));
        assertEquals("请打开相机权限", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
    }

    @Test
    public void mapNavigationMenuAndTextThatIsNotJson() {
        TestSupport.login();
        WebActivity activity = open(PAGE);
        String point = "{\"latitude\":\"26.08\",\"longitude\":\"119.31\"}";
        // Text that is not JSON opens no map menu.
        bridge(activity).goMapNavigation("26.08,119.31");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("menu_map"));
        // With neither map app installed, the first entry gives the install tip and starts
        // nothing.
        chooseMap(activity, point, 0);
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        install("com.baidu.BaiduMap");
        install("com.autonavi.minimap");
        chooseMap(activity, point, 0);
        Intent baidu = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, baidu.getAction());
        // The first entry passes the coordinates through unchanged in a baidumap marker URI.
        assertTrue(baidu.getDataString().startsWith("baidumap://map/marker?location=26.08,119.31&"));
        chooseMap(activity, point, 1);
        Uri amap = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("androidamap", amap.getScheme());
        // Baidu's coordinates become the other map's (about 0.006 degrees off).
        double lat = Double.parseDouble(amap.getQueryParameter("lat"));
        // 26.08 less about 0.006 is about 26.074, which falls inside the bounds (26.07, 26.08).
        assertTrue(lat < 26.08 && lat > 26.07);
    }

    private void install(String name) {
        // A PackageInfo with only its name set is enough for the package manager shadow to list it
        // as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void chooseMap(WebActivity activity, String point, int which) {
        bridge(activity).goMapNavigation(point);
        TestSupport.waitFor("map menu", () -> activity.getSupportFragmentManager().findFragmentByTag("menu_map") != null);
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("menu_map");
        ListView list = ((AlertDialog) menu.getDialog()).getListView();
        // The menu must offer exactly two map choices.
        assertEquals(2, list.getAdapter().getCount());
        // Clicks the entry's child view; the position and the id are both passed as `which`.
        list.performItemClick(list.getChildAt(which), which, which);
        // Waits until the menu fragment is gone, so the next chooseMap finds the new menu and not
        // this one.
        TestSupport.waitFor("menu closed", () -> activity.getSupportFragmentManager().findFragmentByTag("menu_map") == null);
    }

    @Test
    public void bigImagesCameraAndAlbum() throws Exception {
        TestSupport.login();
        // Camera and storage are granted, so goCamera and goPhotos go straight to their intents
        // with no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity activity = open(PAGE);
        JsAndJavaInteractive bridge = bridge(activity);
        // An index of "1" opens the viewer at the second of the two comma-separated URLs.
        bridge.goDisplayImages("{\"imgs\":\"http://pic.service.example/upload/a.png,http://pic.service.example/upload/b.png\",\"index\":\"1\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof PicShowDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ((PicShowDialog) ShadowDialog.getLatestDialog()).getCurrentIndex());
        ShadowDialog.getLatestDialog().dismiss();

        bridge.goCamera();
        // A camera result carrying a 4x4 bitmap in the "data" extra, the thumbnail form of an
        // ACTION_IMAGE_CAPTURE result.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answer(activity, shot).intent.getAction());
        assertUploaded(activity, null);

        web(activity).loadUrl("about:blank");
        bridge.goPhotos("3");
        File a = png("a.png");
        File b = png("b.png");
        Intent picked = new Intent();
        picked.setClipData(new ClipData("images", new String[]{"image/png"}, new ClipData.Item(Uri.fromFile(a))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(b)));
        // Two files are picked through ClipData; the album request must allow multiple choices,
        // and the upload check names b, the second item.
        Intent album = answer(activity, picked).intent;
        assertTrue(album.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        assertUploaded(activity, b);
    }
}
