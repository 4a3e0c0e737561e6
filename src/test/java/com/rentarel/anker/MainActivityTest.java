/*
 * Robolectric tests of the main screen built after a login: its three web tabs, the push alias,
 * the update prompt, the location update and switching tabs. The first test raises the backend's
 * latest version and supplies a network location before building the activity step by step, so the
 * tab URLs are checked before resume. tearDown puts back the backend version and MainActivity's
 * static position, since other tests read both.
 */
package com.rentarel.anker;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.mvp.ui.act.MainActivity;
import com.rentarel.anker.mvp.ui.fg.WebFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen after login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        TestSupport.backend().setLatestVersion(121, "1.2.1", "当前版本");
        // The location reading overwrites these static fields, so they are set back to the
        // fallback position.
        MainActivity.mLatitude = 26.083478;
        MainActivity.mLongitude = 119.314240;
    }

    @Test
    public void mainScreenLoadsTabsSetsAliasChecksUpdateAndLocates() {
        UserResponse user = TestSupport.login();
        // A newer latest version, so an update prompt naming 1.2.2 is expected.
        TestSupport.backend().setLatestVersion(122, "1.2.2", "修复问题");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A network reading near the fallback position; the checks below allow 0.02 for the
        // coordinate conversion.
        TestSupport.networkFix(lm, 26.05, 119.28);

        // Started but not yet resumed: each tab's page is the last URL loaded (resuming adds a JS call).
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity main = controller.get();
        List<WebFragment> tabs = new ArrayList<>();
        // Only WebFragment instances are kept, in fragment manager order, which the loop below
        // treats as tab order.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebFragment) {
                tabs.add((WebFragment) f);
            }
        }
        String[] pages = {"index", "need", "MyOrder"};
        assertEquals(3, tabs.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("http://wap.app.example/home/" + pages[i] + "?TokenId=" + user.getTokenId() + "&cType="
                    + user.getEmployeeRoleId(), shadowOf(web(tabs.get(i))).getLastLoadedUrl());
            // At start only the first tab is visible.
            assertEquals(i != 0, tabs.get(i).isHidden());
        }
        // Finishing the lifecycle is what sets the push alias to the token and leads to the update
        // prompt and the new position.
        controller.postCreate(null).resume().visible();
        assertEquals(user.getTokenId(), JPushInterface.getAlias());

        // The prompt comes after an asynchronous version request, so it is polled.
        TestSupport.waitFor("update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertTrue(shadowOf(prompt).getTitle().toString().contains("1.2.2"));

        // The fix (converted to Baidu's coordinates) replaces the fallback position.
        assertNotEquals(26.083478, MainActivity.mLatitude, 1e-6);
        assertEquals(26.05, MainActivity.mLatitude, 0.02);
        assertEquals(119.28, MainActivity.mLongitude, 0.02);

        ViewGroup bar = main.findViewById(R.id.ctl_main_menu);
        // The third bar item shows the order tab, hides the other two and records index 2 in
        // lastClick.
        bar.getChildAt(2).performClick();
        TestSupport.waitFor("order tab", () -> !tabs.get(2).isHidden());
        assertTrue(tabs.get(0).isHidden());
        assertTrue(tabs.get(1).isHidden());
        assertEquals(2, main.lastClick);
        bar.getChildAt(1).performClick();
        TestSupport.waitFor("needs tab", () -> !tabs.get(1).isHidden());
        assertTrue(tabs.get(2).isHidden());
        assertFalse(tabs.get(1).isHidden());
    }

    @Test
    public void anyOtherRoleGetsTheSameTabs() {
        UserResponse user = TestSupport.login();
        // Role 7 is saved before the screen is built, so MainActivity reads it; the bar still has
        // three items and there are still three web tabs.
        user.setEmployeeRoleId(7);
        user.saveJson();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.ctl_main_menu)).getChildCount());
        assertEquals(3, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WebFragment).count());
    }

    private static android.webkit.WebView web(WebFragment fragment) {
        // getView is non-null only once the fragment's view has been created.
        return fragment.getView().findViewById(R.id.frag_web);
    }
}
