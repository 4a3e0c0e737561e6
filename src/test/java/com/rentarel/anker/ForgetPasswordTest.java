/*
 * Robolectric tests of the password reset screen, reached two ways: from the login screen's forgot
 * link, and opened directly after a login. Each test types into the screen's fields with the
 * LoginTest helpers and then waits on the main looper or on toasts for the outcome. The first test
 * builds a new account through the app's own API calls and resets its password with the code the
 * backend last issued. It then uses LoginTest.logIn to show that only the new password works. The
 * second test checks the mismatch tip first and then the server's wrong-code answer.
 */
package com.rentarel.anker;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.widget.TextView;

import com.rentarel.anker.app.APP;
import com.rentarel.anker.core.bean.request.CodeRequest;
import com.rentarel.anker.core.bean.request.RegisterRequest;
import com.rentarel.anker.mvp.ui.act.ForgetPasswordActivity;
import com.rentarel.anker.mvp.ui.act.LoginActivity;
import com.rentarel.anker.mvp.ui.act.MainActivity;
import com.rentarel.anker.util.RxUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.rentarel.anker.LoginTest.tap;
import static com.rentarel.anker.LoginTest.text;
import static com.rentarel.anker.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot / change password on ForgetPasswordActivity (ForgetPasswordFragment). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    /**
     * Runs before each test; backend() is the object lastCode is later read from, so it is reached
     * before any request is made.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        TestSupport.armClicks();
    }

    @Test
    public void forgotPasswordFromLoginSetsNewOneAndOldNoLongerLogsIn() {
        String phone = "13900000021";
        makeAccount(phone, "old123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Under Robolectric the forgot link only records the Intent, so the reset screen is built
        // from that Intent; started this way, its title is the forgot-password one.
        tap(login.findViewById(R.id.fragment_login_tv_forget));
        Intent intent = shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        assertEquals("忘记密码", text(screen, R.id.toolbar_title));

        type(screen, R.id.fragment_forget_password_et_phone, phone);
        TextView codeButton = screen.findViewById(R.id.fragment_forget_password_code);
        tap(codeButton);
        // The countdown text (for example "59秒后重新获取") shows that the code request came back, so
        // the code can be read afterwards; the button stays disabled while it counts.
        TestSupport.waitFor("countdown", () -> codeButton.getText().toString().matches("\\d+秒后重新获取"));
        assertFalse(codeButton.isEnabled());
        // lastCode(phone) returns the code the backend issued for this number, so it is only read
        // after the wait above.
        type(screen, R.id.fragment_forget_password_et_code, TestSupport.backend().lastCode(phone));
        type(screen, R.id.fragment_forget_password_et_psd, "new123");
        type(screen, R.id.fragment_forget_password_et_again, "new123");
        tap(screen.findViewById(R.id.fragment_forget_password_btn));
        // The screen finishing is the success signal; only after it is the toast read.
        TestSupport.waitFor("screen closes", screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Each call builds a fresh login screen: the old password must get the wrong-password tip,
        // and the new one must reach the main screen.
        assertEquals("密码错误", LoginTest.logIn(phone, "old123"));
        assertEquals(MainActivity.class.getName(), LoginTest.logIn(phone, "new123"));
    }

    @Test
    public void changePasswordRefusesDifferentPasswordsAndShowsWrongCodeMessage() {
        TestSupport.login();
        // Built with no Intent after a login, the same activity shows the change-password title
        // instead.
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        assertEquals("修改密码", text(screen, R.id.toolbar_title));
        type(screen, R.id.fragment_forget_password_et_phone, TestSupport.PHONE);
        type(screen, R.id.fragment_forget_password_et_code, "000000");
        type(screen, R.id.fragment_forget_password_et_psd, "new123");
        type(screen, R.id.fragment_forget_password_et_again, "new124");
        tap(screen.findViewById(R.id.fragment_forget_password_btn));
        // This is checked right after the tap with no wait, so the mismatch is caught before any
        // request.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        // Only the confirm field is retyped; the phone and the code "000000" stay as typed.
        type(screen, R.id.fragment_forget_password_et_again, "new123");
        tap(screen.findViewById(R.id.fragment_forget_password_btn));
        // The server's wrong-code message arrives asynchronously, so the latest toast is polled;
        // the screen must stay open.
        TestSupport.waitFor("server message", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    /** A new account with this password, made through the app's own register calls. */
    private static void makeAccount(String phone, String password) {
        // A code is requested for the phone first, then registration uses the code the backend
        // recorded for it; both calls must report success through getSussess, or the test fails
        // before any screen is built.
        ArrayMap<String, Object> code = RxUtils.convertMap(new CodeRequest(phone));
        assertTrue(APP.getApis().registerCode(code).blockingFirst().getSussess());
        RegisterRequest request = new RegisterRequest(phone, TestSupport.backend().lastCode(phone), password, "6");
        assertTrue(APP.getApis().register(RxUtils.convertMap(request)).blockingFirst().getSussess());
    }
}
