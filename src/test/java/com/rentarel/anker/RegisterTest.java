/*
 * Runs registration on the login screen against the test backend. One test completes the register
 * tab with the code the backend last sent, then logs in with the new account. One walks the form's
 * checks in the order they fire, then repeats submit and code requests offline. One starts the
 * first step directly and checks the type it hands to the second. register fills and submits the
 * form, while assertTip and assertNetworkTip tap a button and read the newest toast.
 */
package com.rentarel.anker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.rentarel.anker.mvp.ui.act.LoginActivity;
import com.rentarel.anker.mvp.ui.act.MainActivity;
import com.rentarel.anker.mvp.ui.fg.RegisterFirstFragment;
import com.rentarel.anker.mvp.ui.fg.RegisterSecondFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.rentarel.anker.LoginTest.tap;
import static com.rentarel.anker.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register from the login screen's register tab (RegisterSecondFragment), its refusals,
 * and the first step (RegisterFirstFragment), which nothing in the app starts: started here on
 * the login screen the way its register tab starts the second step.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        // Called for effect before any screen is built; its return value is not needed here.
        TestSupport.backend();
        TestSupport.armClicks();
    }

    @Test
    public void registerTabMakesAccountThatLogsIn() {
        // Each test uses its own phone number, so accounts made by one test do not clash with
        // another's.
        String phone = "13900000011";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.login_btn_r));
        DialogFragment dialog = register(login, phone, "abc123");
        assertEquals("注册成功，请登录", ((TextView) dialog.getDialog().findViewById(R.id.choose_tv_msg)).getText().toString());
        // The new account is stored with role id 6.
        assertEquals(6, TestSupport.backend().account(phone).get("EmployeeRoleId").getAsInt());
        tap(dialog.getDialog().findViewById(R.id.choose_btn_confirm));
        assertTrue(login.isFinishing());
        // Confirming the dialog closes this screen and starts a new LoginActivity; logIn then
        // returns the class name of the screen reached after logging in.
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), LoginTest.logIn(phone, "abc123"));
    }

    @Test
    public void registerRefusesEmptyFieldUntickedBoxDifferentPasswordsAndDeadNetwork() {
        String phone = "13900000012";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.login_btn_r));
        type(login, R.id.fragment_register_second_et_phone, phone);
        type(login, R.id.fragment_register_second_et_code, "123456");
        type(login, R.id.fragment_register_second_et_psd, "abc123");
        // With the confirmation field still empty this tip is expected; each later tip shows only
        // once the check before it passes.
        assertTip(login, "请输入手机号和验证码");
        type(login, R.id.fragment_register_second_et_again, "abc123");
        assertTip(login, "请勾选协议");
        // Tapped once to tick the box; a second tap would untick it.
        tap(login.findViewById(R.id.fragment_register_second_cb));
        type(login, R.id.fragment_register_second_et_again, "abc124");
        assertTip(login, "密码不一致");
        type(login, R.id.fragment_register_second_et_again, "abc123");
        // Both the submit button and the code button must give the network tip while offline.
        TestSupport.offline(() -> {
            assertNetworkTip(login, R.id.fragment_register_second_btn);
            assertNetworkTip(login, R.id.fragment_register_second_code);
        });
    }

    @Test
    public void firstStepPassesPickedTypeToSecondStep() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Started the same way the register tab starts the second step; the wait covers the
        // fragment transaction.
        login.start(RegisterFirstFragment.getInstance());
        TestSupport.waitFor("first step", () -> login.findViewById(R.id.fragment_register_btn) != null);
        tap(login.findViewById(R.id.fragment_register_btn));
        // Tapping next before a type is picked only gives a toast.
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        tap(login.findViewById(R.id.fragment_register_tv_type));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // List item 1 reads 安保人员 and is handed on as type 4.
        shadowOf(picker).clickOnItem(1);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("安保人员", ((TextView) login.findViewById(R.id.fragment_register_tv_type)).getText().toString());
        tap(login.findViewById(R.id.fragment_register_btn));
        // The first step's button disappearing shows that its fragment was replaced.
        TestSupport.waitFor("second step", () -> login.findViewById(R.id.fragment_register_btn) == null);
        Fragment second = login.getSupportFragmentManager().findFragmentById(R.id.login_rl_container);
        assertTrue(second instanceof RegisterSecondFragment);
        assertEquals("4", second.getArguments().getString("type"));
    }

    /**
     * On the shown second step: asks for the code (the button counts down), fills the form with
     * the code sent, ticks the agreement and submits; returns the success dialog.
     */
    private static DialogFragment register(AppCompatActivity screen, String phone, String password) {
        type(screen, R.id.fragment_register_second_et_phone, phone);
        TextView codeButton = screen.findViewById(R.id.fragment_register_second_code);
        tap(codeButton);
        // The code request succeeded once the button shows a seconds countdown and is disabled.
        TestSupport.waitFor("countdown", () -> codeButton.getText().toString().matches("\\d+秒后重新获取"));
        assertFalse(codeButton.isEnabled());
        // The code is read from the backend's record for this phone, so the form holds exactly the
        // code that was sent.
        type(screen, R.id.fragment_register_second_et_code, TestSupport.backend().lastCode(phone));
        type(screen, R.id.fragment_register_second_et_psd, password);
        type(screen, R.id.fragment_register_second_et_again, password);
        tap(screen.findViewById(R.id.fragment_register_second_cb));
        tap(screen.findViewById(R.id.fragment_register_second_btn));
        TestSupport.waitFor("success dialog",
                () -> screen.getSupportFragmentManager().findFragmentByTag("register_dialog") != null);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("register_dialog");
    }

    private static void assertNetworkTip(AppCompatActivity screen, int button) {
        // Counting toasts before the tap keeps an earlier identical toast from passing the check.
        int toasts = ShadowToast.shownToastCount();
        tap(screen.findViewById(button));
        TestSupport.waitFor("network tip", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    private static void assertTip(AppCompatActivity screen, String tip) {
        // The toast is read right after the tap, so this only suits checks that answer without a
        // network call.
        tap(screen.findViewById(R.id.fragment_register_second_btn));
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
    }
}
