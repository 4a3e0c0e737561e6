/*
 * Sends push broadcasts to the app under Robolectric, with a WebActivity built as the screen in
 * front, and checks the in-app dialog and the activities that follow. push builds each broadcast
 * and runs the main looper so its handling completes before the checks. appImportance sets the
 * process importance the activity manager reports, and each received-notice case sets it before
 * pushing.
 */
package com.rentarel.anker;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.rentarel.anker.mvp.ui.act.WebActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes reach MyReceiver as the broadcasts the push service sends. A notice received
 * while the app is in front shows its dialog in the front screen, whose button opens the notice's
 * URL in a web screen; a tapped (opened) notice brings the front screen back, then shows the same.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The application the broadcasts go through and the activity manager comes from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.armClicks();
        TestSupport.login();
    }

    private static ActivityController<WebActivity> frontScreen() {
        // The URL only gives the web screen a page to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.WEB_URL, "http://wap.service.example/h5/home");
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    private void push(String action, String alert, String extra) {
        // The alert text becomes the notice body; the extra JSON is attached only when one is
        // given.
        Intent intent = new Intent(action).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, alert);
        if (extra != null) {
            intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        }
        app.sendBroadcast(intent);
        // Draining the main looper runs the receiver and anything it posts before the test checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void appImportance(int importance) {
        // A single process entry for this app's own pid, whose importance is what the shadowed
        // ActivityManager then reports.
        RunningAppProcessInfo info = new RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        info.importance = importance;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void noticeReceivedInFrontShowsDialogWhoseButtonOpensItsPage() {
        WebActivity front = frontScreen().get();
        String url = "http://wap.service.example/h5/notice?id=9";

        // In the background only the system shows the notice.
        appImportance(RunningAppProcessInfo.IMPORTANCE_CACHED);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "今晚加班", "{\"url\":\"" + url + "\"}");
        // While the process is cached, no in-app dialog appears.
        assertNull(WebFragmentTest.find(front, "dialog_jpush"));

        appImportance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "今晚加班", "{\"url\":\"" + url + "\"}");
        View dialog = WebFragmentTest.dialog(front, "dialog_jpush", "今晚加班");
        TextView open = dialog.findViewById(R.id.choose_btn_confirm);
        // With a URL in the extra, the button reads 跳转 and starts a WebActivity carrying that URL.
        assertEquals("跳转", open.getText().toString());
        open.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(front).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra(WebActivity.WEB_URL));
    }

    @Test
    public void openedNoticeBringsTheFrontScreenBackThenShowsIt() {
        ActivityController<WebActivity> controller = frontScreen();
        WebActivity front = controller.get();
        // The user left the app and taps the notice (one without a URL) in the tray.
        controller.pause().stop();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "请查看新的需求", null);

        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), back.getComponent().getClassName());
        // Masking with the two flags checks that both are set while ignoring any others on the
        // intent.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(flags, back.getFlags() & flags);
        // Delivers the intent to the same stopped activity and brings it back to resumed.
        controller.newIntent(back).restart().resume();
        // The clock is moved on 600 ms so a delayed dialog has time to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        View dialog = WebFragmentTest.dialog(front, "dialog_jpush", "请查看新的需求");
        TextView ok = dialog.findViewById(R.id.choose_btn_confirm);
        // Without a URL the button reads 确定; tapping it starts nothing and closes the dialog.
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(WebFragmentTest.find(front, "dialog_jpush"));
    }
}
