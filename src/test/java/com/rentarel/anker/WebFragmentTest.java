/*
 * Static helpers open a WebActivity, reach its WebView through Robolectric's shadow, and act for
 * the user and the system. They send a touch drag for pull-to-refresh, look dialogs up by fragment
 * tag, and feed image-picker results back through the shadow activity; other tests use them too.
 * The first test checks the refreshed URL, which links open a new web screen, the toolbar title,
 * and how JavaScript alert, confirm and prompt are answered. The second test answers a file
 * chooser first with a cancel, then with an image, and checks that the page receives the uploaded
 * image's URL.
 */
package com.rentarel.anker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;


import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.mvp.ui.JsAndJavaInteractive;
import com.rentarel.anker.mvp.ui.act.WebActivity;
import com.rentarel.anker.mvp.ui.dialog.ChooseDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web page inside WebActivity, the page and the browser played by the test. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    /**
     * Already has a query string, so the refresh is expected to append its parameters with &.
     */
    static final String PAGE = "http://wap.shop.example/order/detail?id=7";

    @Before
    public void armClicks() {
        TestSupport.armClicks();
    }

    /** Opens the web screen on a URL as JumpUtils.jumpToWeb does, with a logged-in user. */
    static WebActivity open(String url) {
        // Carries the title and URL extras that WebActivity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.WEB_TITLE, "详情").putExtra(WebActivity.WEB_URL, url);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Polls until the WebView exists, since it may appear only after setup.
        TestSupport.waitFor("page", () -> activity.findViewById(R.id.frag_web) != null);
        return activity;
    }

    static WebView web(Activity activity) {
        return activity.findViewById(R.id.frag_web);
    }

    static String last(Activity activity) {
        // ShadowWebView records loads instead of fetching them, so the last loaded URL shows what
        // the app sent to the page, javascript: calls included.
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    static JsAndJavaInteractive bridge(Activity activity) {
        // The object the app registered for the page under the JavaScript name android.
        return (JsAndJavaInteractive) shadowOf(web(activity)).getJavascriptInterface("android");
    }

    /** A finger pulling the page down by 390 px. */
    static void pull(Activity activity) {
        View layout = activity.findViewById(R.id.frag_srl);
        // All four events share one down time and are 50 ms apart.
        long t = SystemClock.uptimeMillis();
        // Goes down at y 10, moves to 200 and then 400, and lifts at 400: a drag of 390 px.
        int[] ys = {10, 200, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
        // An always-true condition, so this only idles the main looper once to run what the
        // release posted.
        TestSupport.waitFor("pull", () -> true);
    }

    /** The shown app dialog with this tag, its message checked. */
    static View dialog(Activity activity, String tag, String message) {
        // Polls until the fragment with this tag is added, since dialog fragments are shown
        // through transactions run on the looper.
        TestSupport.waitFor("dialog " + tag, () -> find(activity, tag) != null);
        View view = find(activity, tag).getView();
        assertEquals(message, ((TextView) view.findViewById(R.id.choose_tv_msg)).getText().toString());
        return view;
    }

    /** The app dialog with this tag, or null. */
    static DialogFragment find(Activity activity, String tag) {
        // The cast means callers must pass an activity that uses the support fragment manager.
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A PNG of the given size in the app's cache folder. */
    static File png(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 8 x 8 ARGB bitmap; the quality of 100 has no effect on PNG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The system's answer to the app's last request for an image. */
    static ShadowActivity.IntentForResult answer(Activity activity, Intent data) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Null data stands for backing out and is answered as RESULT_CANCELED; otherwise RESULT_OK
        // carries the data.
        shadowOf(activity).receiveResult(request.intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        return request;
    }

    /** Waits for the page to get an uploaded image's URL; the server holds the file (or some file, for null). */
    static void assertUploaded(Activity activity, File file) throws IOException {
        String prefix = "javascript:appFileImage('";
        // The app hands the URL to the page by loading a javascript: call to appFileImage.
        TestSupport.waitFor("uploaded url", () -> last(activity).startsWith(prefix));
        // Drops the prefix and the last two characters, the closing quote and parenthesis:
        // javascript:appFileImage('U') gives U.
        String url = last(activity).substring(prefix.length(), last(activity).length() - 2);
        // URL.openStream honours the same proxy properties TestSupport sets, so the file is
        // fetched the way the app's requests go.
        try (InputStream in = new URL(url).openStream()) {
            byte[] served = in.readAllBytes();
            assertTrue(served.length > 0);
            // For a null file, the only check is that some bytes came back.
            if (file != null) {
                assertArrayEquals(Files.readAllBytes(file.toPath()), served);
            }
        }
    }

    @Test
    public void pageRefreshesOpensWhitelistedLinksAndAnswersTitleAndDialogs() {
        UserResponse user = TestSupport.login();
        WebActivity activity = open(PAGE);
        pull(activity);
        // The refresh reloads the page with the user's token, refresh=true and cType=4 appended in
        // that order.
        assertEquals(PAGE + "&TokenId=" + user.getTokenId() + "&refresh=true&cType=4", last(activity));

        WebViewClient client = shadowOf(web(activity)).getWebViewClient();
        // A link on an allowed host returns true and opens a new WebActivity with that URL.
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "http://m.shop.example/goods/1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.shop.example/goods/1", next.getStringExtra(WebActivity.WEB_URL));
        // A host that merely contains the allowed name also returns true, but starts no activity.
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "http://shop.example.evil.example/shop.example"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        WebChromeClient chrome = shadowOf(web(activity)).getWebChromeClient();
        // The page's title is copied to the toolbar.
        chrome.onReceivedTitle(web(activity), "订单详情");
        assertEquals("订单详情", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        List<Boolean> answers = new ArrayList<>();
        // The JsResult's listener records the page's answer; true means confirmed.
        assertTrue(chrome.onJsAlert(web(activity), PAGE, "已保存", new JsResult(r -> answers.add(r.getResult()))));
        View alert = dialog(activity, "wd_" + PAGE, "已保存");
        // The tag is wd_ plus the page URL, and an alert hides the cancel button.
        assertEquals(View.GONE, alert.findViewById(R.id.choose_btn_cancel).getVisibility());
        LoginTest.tap(alert.findViewById(R.id.choose_btn_confirm));
        assertEquals(Arrays.asList(true), answers);
        JsResult confirm = new JsResult(r -> answers.add(r.getResult()));
        assertTrue(chrome.onJsConfirm(web(activity), PAGE, "取消订单？", confirm));
        LoginTest.tap(dialog(activity, "wd_" + PAGE, "取消订单？").findViewById(R.id.choose_btn_cancel));
        // Cancel on the confirm dialog cancels the JsResult.
        assertTrue(shadowOf(confirm).wasCancelled());

        JsPromptResult prompt = new JsPromptResult(r -> answers.add(r.getResult()));
        // A prompt gets no dialog: its message is shown as a toast and returned as the result at
        // once.
        assertTrue(chrome.onJsPrompt(web(activity), PAGE, "请先登录", "", prompt));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("请先登录", prompt.getStringResult());

        ChooseDialogFragment.getInstance("标题", "内容").show(activity.getSupportFragmentManager(), "given");
        // The same dialog helper also works for a ChooseDialogFragment shown directly, with its
        // title in choose_tv_title.
        assertEquals("标题", ((TextView) dialog(activity, "given", "内容").findViewById(R.id.choose_tv_title)).getText().toString());
    }

    @Test
    public void fileChooserUploadsTheChosenImageToThePage() throws IOException {
        TestSupport.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity activity = open(PAGE);
        WebChromeClient chrome = shadowOf(web(activity)).getWebChromeClient();
        List<Uri[]> chosen = new ArrayList<>();
        File image = png("chosen.png");

        // FileChooserParams is null; chosen::add receives the page's answer.
        assertTrue(chrome.onShowFileChooser(web(activity), chosen::add, null));
        // Cancelling delivers a null array, so the page's callback is still answered exactly once.
        answer(activity, null);
        assertEquals(1, chosen.size());
        assertNull(chosen.get(0));
        assertTrue(chrome.onShowFileChooser(web(activity), chosen::add, null));
        // Answers the second request with the image, and keeps the request so its intent can be
        // checked.
        Intent pick = answer(activity, new Intent().setData(Uri.fromFile(image))).intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertUploaded(activity, image);
        // One answer per chooser: the cancel, then the image.
        assertEquals("the page's chooser is answered", 2, chosen.size());
    }
}
