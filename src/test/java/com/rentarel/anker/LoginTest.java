/*
 * Robolectric tests of the login screen and its agreement links, plus static helpers that other
 * test classes import: logIn, text, type and tap. logIn drives a fresh LoginActivity and returns
 * either the next screen's class name or the latest toast, so one equality check covers success
 * and each failure. tap idles the main looper after each click, so work posted by the click runs
 * before the next step. The agreement check compares the text screen's body with the asset file
 * named after its title.
 */
package com.rentarel.anker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.mvp.ui.act.LoginActivity;
import com.rentarel.anker.mvp.ui.act.MainActivity;
import com.rentarel.anker.mvp.ui.act.TextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in on LoginFragment, and the agreement texts from the login and register links. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.armClicks();
    }

    @Test
    public void rightPasswordOpensMainScreenAndSavesUser() {
        // A successful login also stores the user, so isLogin and getMobile reflect this phone.
        assertEquals(MainActivity.class.getName(), logIn(TestSupport.PHONE, TestSupport.PASSWORD));
        assertTrue(UserResponse.isLogin());
        assertEquals(TestSupport.PHONE, UserResponse.getUser().getMobile());
    }

    @Test
    public void emptyFieldWrongPasswordAndDeadNetworkShowTips() {
        // A password of only spaces counts as empty and gets the tip for empty fields.
        assertEquals("请输入手机号和密码", logIn(TestSupport.PHONE, "  "));
        assertEquals("密码错误", logIn(TestSupport.PHONE, "654321"));
        // The login runs inside offline(...) and must give the network tip; afterwards no user may
        // be stored.
        TestSupport.offline(() -> assertEquals("网络连接失败，请检查网络", logIn(TestSupport.PHONE, TestSupport.PASSWORD)));
        assertFalse(UserResponse.isLogin());
    }

    @Test
    public void agreementLinksOpenTheirAssetTexts() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertAgreementOpens(login, R.id.fragment_login_zc, "使用条款和隐私政策");
        // Switching to the register tab brings up the checkbox that carries the second agreement
        // link.
        tap(login.findViewById(R.id.login_btn_r));
        assertAgreementOpens(login, R.id.fragment_register_second_cb, "用户注册协议");
    }

    /**
     * Types phone and password on a new login screen and taps the button; returns the class name
     * of the screen it opens (having closed itself), or else the tip it shows.
     */
    static String logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.fragment_login_et_phone, phone);
        type(login, R.id.fragment_login_et_psd, password);
        // The count taken before the tap lets the wait tell a new toast from an earlier one in the
        // same test: for example, the count goes from 1 to 2.
        int toasts = ShadowToast.shownToastCount();
        tap(login.findViewById(R.id.fragment_login_btn));
        // Stops as soon as the screen finishes or a new toast appears, whichever comes first.
        TestSupport.waitFor("login answer", () -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        Intent next = shadowOf(login).getNextStartedActivity();
        // No started screen means the login failed; the latest toast is the tip that is returned.
        if (next == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        // On success the login screen must also have closed itself.
        assertTrue(login.isFinishing());
        return next.getComponent().getClassName();
    }

    /** Taps the link in the view's text and checks the text screen it opens against the asset file. */
    private static void assertAgreementOpens(Activity from, int viewId, String name) throws Exception {
        TextView view = from.findViewById(viewId);
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one clickable span, and its text must start with the opening book-title bracket.
        assertEquals(1, links.length);
        assertTrue(text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString().startsWith("《"));
        // Nothing has been started yet, so the intent taken after the click can only come from the
        // link.
        assertNull(shadowOf(from).getNextStartedActivity());
        links[0].onClick(view);
        Intent intent = shadowOf(from).getNextStartedActivity();
        TextActivity screen = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        assertEquals(name, ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // Read from the module's assets folder by a path relative to the working directory; the
        // non-empty check stops two empty texts from passing as equal.
        String expected = new String(Files.readAllBytes(Paths.get("src/main/assets", name + ".txt")),
                StandardCharsets.UTF_8);
        assertFalse(expected.isEmpty());
        assertEquals(expected, ((TextView) screen.findViewById(R.id.agreement)).getText().toString());
    }

    static String text(Activity screen, int id) {
        // The id must belong to a TextView, or the cast throws.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the view, then lets the main looper run, as time passes between a person's taps. */
    static void tap(View view) {
        view.performClick();
        // idle runs everything queued on the main looper now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
