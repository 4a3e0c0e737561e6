package com.rentarel.anker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.rentarel.anker.mvp.ui.act.ScanActivity;
import com.rentarel.anker.mvp.ui.act.WebActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.qrcode.zbar.ZBarView;


import static com.rentarel.anker.WebFragmentTest.bridge;
import static com.rentarel.anker.WebFragmentTest.find;
import static com.rentarel.anker.WebFragmentTest.open;
import static com.rentarel.anker.WebFragmentTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page asks for a scan through its bridge (goQRCode); the scanner (ScanActivity /
 * ScanFragment) hands a code with a plan or place id to that page only, as getQRCodeFun(..), and
 * closes; anything else asks to scan again or leave. The ZBar stand-in cannot decode pictures,
 * so the decoded text is handed in with onDecoded while the scanner is spotting.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.armClicks();
        TestSupport.login();
        // The user allows the camera when asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The page calls android.goQRCode(); returns the scanner it opened. */
    private static ScanActivity scanFrom(Activity page) {
        bridge(page).goQRCode();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, next).setup().get();
        assertTrue("scanner spotting", zbar(scan).isSpotting());
        return scan;
    }

    private static ZBarView zbar(ScanActivity scan) {
        return scan.findViewById(R.id.scan_zbar);
    }

    private static void decode(ScanActivity scan, String text) {
        assertTrue(zbar(scan).onDecoded(text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeWithPlanOrPlaceIdGoesToThePageThatOpenedTheScanner() {
        WebActivity first = open("http://wap.service.example/h5/plan");
        WebActivity second = open("http://wap.service.example/h5/place");

        ScanActivity scan = scanFrom(first);
        decode(scan, "{\"PlanId\":\"P-7\",\"Name\":\"夜巡\"}");
        assertTrue(scan.isFinishing());
        assertEquals("javascript:getQRCodeFun('{\"PlanId\":\"P-7\",\"Name\":\"夜巡\"}')",
                shadowOf(web(first)).getLastEvaluatedJavascript());
        assertNull(shadowOf(web(second)).getLastEvaluatedJavascript());

        // A place id alone is enough too, and goes to the page that asked this time.
        scan = scanFrom(second);
        decode(scan, "{\"PlaceId\":\"350100\"}");
        assertTrue(scan.isFinishing());
        assertEquals("javascript:getQRCodeFun('{\"PlaceId\":\"350100\"}')",
                shadowOf(web(second)).getLastEvaluatedJavascript());
        assertTrue(shadowOf(web(first)).getLastEvaluatedJavascript().contains("P-7"));
    }

    @Test
    public void otherCodesAskToScanAgainOrLeave() {
        WebActivity page = open("http://wap.service.example/h5/plan");
        ScanActivity scan = scanFrom(page);

        decode(scan, "http://example.org/not-ours");
        DialogFragment dialog = find(scan, "_code_dialog");
        assertTrue(dialog.isVisible());
        assertEquals("非官方二维码", ((TextView) dialog.getDialog().findViewById(R.id.choose_tv_msg)).getText().toString());
        TextView again = dialog.getDialog().findViewById(R.id.choose_btn_confirm);
        assertEquals("再次扫描", again.getText().toString());
        assertFalse(zbar(scan).isSpotting());
        again.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("spotting again", zbar(scan).isSpotting());
        assertFalse(scan.isFinishing());

        // JSON without a plan or place id is not one of ours either.
        decode(scan, "{\"Name\":\"夜巡\"}");
        dialog = find(scan, "_code_dialog");
        TextView leave = dialog.getDialog().findViewById(R.id.choose_btn_cancel);
        assertEquals("退出", leave.getText().toString());
        leave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        assertNull(shadowOf(web(page)).getLastEvaluatedJavascript());
    }
}
