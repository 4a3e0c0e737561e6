/*
 * Three tests drive XUpdate's UpdateManager and the app's OKHttpUpdateHttpService against the
 * backend. Each test sets the backend's latest version, and after each test it is put back to 121
 * / 1.2.1. Confirming a newer version downloads an apk into the xupdate folder, which is then
 * opened as a zip to read the version code back. The failure test first sends the service to a
 * one-off HttpServer that refuses every request, then changes the backend's version between prompt
 * and confirm; an installed version above the backend's gets a toast and no prompt.
 */
package com.rentarel.anker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.rentarel.anker.base.utils.version.OKHttpUpdateHttpService;
import com.rentarel.anker.mvp.ui.act.PersonalActivity;
import com.rentarel.anker.mvp.ui.act.SettingActivity;
import com.sun.net.httpserver.HttpServer;
import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check through the app's update service and parser, and the download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.armClicks();
        TestSupport.login();
        // Granted so the download is not held up by a storage permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void restoreVersion() {
        // The backend is shared by every test in the JVM, so the version that tests change is
        // restored after each one.
        TestSupport.backend().setLatestVersion(121, "1.2.1", "当前版本");
    }

    @Test
    public void newerVersionPromptsAndConfirmDownloadsIt() throws Exception {
        TestSupport.backend().setLatestVersion(130, "1.3.0", "修复了订单列表");
        Activity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        personal.findViewById(R.id.fragment_personal_tv_version).performClick();
        // The prompt's title must name the new version and its message must carry the notes set
        // above.
        AlertDialog prompt = prompt();
        assertTrue(shadowOf(prompt).getTitle().toString().contains("1.3.0"));
        assertTrue(shadowOf(prompt).getMessage().toString().contains("修复了订单列表"));

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The apk is named after the version name and saved in the app's external xupdate folder.
        File apk = new File(personal.getExternalFilesDir("xupdate"), "app-1.3.0.apk");
        // Done once UpdateManager reports this file as its last download; File.equals compares the
        // paths.
        TestSupport.waitFor("download", () -> apk.equals(UpdateManager.getLastDownloadedFile()));
        // Reads version.txt from inside the downloaded apk, which must hold the version code the
        // backend was given.
        try (ZipFile zip = new ZipFile(apk); BufferedReader in = new BufferedReader(new InputStreamReader(
                zip.getInputStream(zip.getEntry("version.txt")), "UTF-8"))) {
            assertEquals("130", in.readLine());
        }
    }

    @Test
    public void refusedCheckAndMissingFileReachTheFailureListener() throws Exception {
        // Port 0 picks a free loopback port; a backlog of 0 uses the system default.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            // Every path gets the same JSON body, with Sussess false and a Message that the
            // service must pass on.
            byte[] body = "{\"Code\":1,\"Message\":\"应用不存在\",\"Sussess\":false}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        List<Throwable> errors = new ArrayList<>();
        try {
            // via points the app's http at this server only while the steps run, then restores the
            // backend's port.
            TestSupport.via(refusing.getAddress().getPort(), () -> {
                new OKHttpUpdateHttpService().asyncPost("", new HashMap<>(), new IUpdateHttpService.Callback() {
                    @Override
                    public void onSuccess(String result) {
                        // A success is recorded as an AssertionError, so the message check below
                        // fails.
                        errors.add(new AssertionError("success: " + result));
                    }

                    @Override
                    public void onError(Throwable error) {
                        errors.add(error);
                    }
                });
                // Waits inside via, so the answer arrives while the proxy still points at the
                // refusing server.
                TestSupport.waitFor("refusal", () -> !errors.isEmpty());
            });
        } finally {
            // Stopped at once, even if the wait timed out.
            refusing.stop(0);
        }
        // The refusal body's Message must become the error's message.
        assertEquals("应用不存在", errors.get(0).getMessage());

        TestSupport.backend().setLatestVersion(130, "1.3.0", "修复了订单列表");
        Activity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        personal.findViewById(R.id.fragment_personal_tv_version).performClick();
        AlertDialog prompt = prompt();
        // Changed after the prompt is up, so the confirmed download asks for 1.3.0 once the
        // backend has moved on; the test expects a 404 toast and no file.
        TestSupport.backend().setLatestVersion(131, "1.3.1", "1.3.0 已下架");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("download failure", () -> "下载失败：HTTP 404".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(personal.getExternalFilesDir("xupdate"), "app-1.3.0.apk").exists());
    }

    @Test
    public void noNewerVersionThanTheInstalledOneSaysSoFromSettings() {
        TestSupport.backend().setLatestVersion(130, "1.3.0", "修复了订单列表");
        Application app = RuntimeEnvironment.getApplication();
        // Raises the installed version code to 131, above the backend's 130, so the check finds
        // nothing newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 131;
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.fg_rl_version).performClick();
        TestSupport.waitFor("failure message", () -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // No alert dialog of any kind was shown.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    private static AlertDialog prompt() {
        TestSupport.waitFor("update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Runs the remaining main-looper work once the dialog is showing, before the caller reads
        // or taps it.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
