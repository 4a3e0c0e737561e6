/*
 * Three Robolectric tests bring about a -2 answer along different paths and check that the saved
 * user is cleared and which dialog follows. setUp re-enables ButterKnife clicks and logs the
 * seeded account in, so UserResponse holds a token. endSessionOnServer then ends only the server's
 * side of the session, so the next request carrying that token is refused. Dialogs are looked up
 * by fragment tag through WebFragmentTest.dialog, which polls the main looper, and are confirmed
 * through LoginTest.tap.
 */
package com.rentarel.anker;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentarel.anker.app.APP;
import com.rentarel.anker.base.utils.BaseObserver;
import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.mvp.ui.act.LoginActivity;
import com.rentarel.anker.mvp.ui.act.MapActivity;
import com.rentarel.anker.mvp.ui.act.PersonalActivity;
import com.rentarel.anker.mvp.ui.act.WebActivity;
import com.rentarel.anker.util.RxUtils;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server answers -2 (its session for the saved token is over). In a presenter call
 * (BaseObserver, here PersonalPresenter's order list) the saved user is cleared and the front
 * screen's dialog closes the app; on the screens that call jumpToLogin (here the personal centre's
 * company change; PersonalInfoTest has the personal info save) the dialog leads to a fresh login
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionEndTest {

    /**
     * Text the dialogs must show: the second test sets it on a hand-made response, and the others
     * expect the server's -2 answer to carry it.
     */
    private static final String SERVER_MESSAGE = "登录已失效，请重新登录";

    @Before
    public void setUp() throws Exception {
        // Must come before any tap, because a test ending right after a click can leave
        // ButterKnife's debounce switched off for the whole JVM.
        TestSupport.armClicks();
        TestSupport.login();
    }

    /** The server ends the session; the saved user keeps its old token. */
    private static void endSessionOnServer() {
        // Calls the server's logout with the saved token but skips the app's local logout, so the
        // token goes stale only on the server; blockingFirst waits for the answer.
        APP.getApis().outLogin(RxUtils.putUserToken(new ArrayMap<>())).blockingFirst();
        // Precondition: locally the user still counts as logged in, so a later false can only come
        // from the -2 handling.
        assertTrue(UserResponse.isLogin());
    }

    @Test
    public void minusTwoInPresenterCallClearsUserAndFrontDialogClosesApp() {
        // The session ends first, so the PersonalActivity built below meets -2 on its first
        // order-list request during setup.
        endSessionOnServer();
        Intent home = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.WEB_URL, "http://wap.service.example/h5/home");
        // Paused so it is not the top screen: it must not show a dialog of its own, yet it must
        // still finish when the app closes.
        WebActivity below = Robolectric.buildActivity(WebActivity.class, home).setup().pause().get();
        PersonalActivity front = Robolectric.buildActivity(PersonalActivity.class).setup().get();

        View dialog = WebFragmentTest.dialog(front, "dialog_token_error", SERVER_MESSAGE);
        assertFalse("saved user cleared", UserResponse.isLogin());
        assertNull("only the front screen asks", WebFragmentTest.find(below, "dialog_token_error"));

        // Confirming closes the app, seen as both the front screen and the paused one finishing.
        LoginTest.tap(dialog.findViewById(R.id.choose_btn_confirm));
        assertTrue(front.isFinishing());
        assertTrue(below.isFinishing());
    }

    @Test
    public void minusTwoWinsOverAnObserversFixedErrorMessage() {
        // No session is ended here: a -2 response is built by hand and passed straight to an
        // observer, with no network call.
        MapActivity front = Robolectric.buildActivity(MapActivity.class).setup().get();
        BaseResponse<Object> expired = new BaseResponse<>();
        expired.setCode(-2);
        expired.setMsg(SERVER_MESSAGE);
        // The observer is given its own fixed failure text; the dialog must show the response's
        // message instead.
        new BaseObserver<Object>(front, "加载失败") {
            @Override
            protected void _onNext(Object result, String msg) {
            }
        }.onNext(expired);
        WebFragmentTest.dialog(front, "dialog_token_error", SERVER_MESSAGE);
        assertFalse("saved user cleared", UserResponse.isLogin());
    }

    @Test
    public void minusTwoOnScreenUsingJumpToLoginLeadsToLogin() {
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        RecyclerView orders = personal.findViewById(R.id.fragment_personal_rv);
        // The order list must have loaded while the session was still live, so that this screen's
        // first presenter call cannot be the one that meets -2.
        TestSupport.waitFor("orders", () -> orders.getAdapter().getItemCount() > 0);
        endSessionOnServer();

        // Change company: the picker comes up, the first company is confirmed, the server says -2.
        personal.findViewById(R.id.fragment_personal_tv_company).performClick();
        TestSupport.waitFor("company picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Confirms the first company, which sends the change request that the server refuses with
        // -2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // On this path the dialog is tagged dialog_login, not dialog_token_error.
        View dialog = WebFragmentTest.dialog(personal, "dialog_login", SERVER_MESSAGE);
        assertFalse("saved user cleared", UserResponse.isLogin());

        LoginTest.tap(dialog.findViewById(R.id.choose_btn_confirm));
        Intent login = shadowOf(personal).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen starts with CLEAR_TASK, so no older screen stays underneath it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(personal.isFinishing());
    }
}
