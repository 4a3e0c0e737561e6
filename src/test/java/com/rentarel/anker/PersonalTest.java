/*
 * Exercises the personal centre screen against the test backend after a login whose saved copy is
 * deliberately made stale. setUp builds the activity and waits for the first page of orders. The
 * tests then check the header drawn from the server and paging in steps of twenty in both order
 * tabs. They also cover a load-more that fails through a proxied HttpHelper and is asked again,
 * picking a company, the two links, and logging out. The private helpers look up the fragment,
 * adapter, refresh layout and next started intent afresh on each call, so they reflect the current
 * screen.
 */
package com.rentarel.anker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.rentarel.anker.app.APP;
import com.rentarel.anker.base.fragment.BaseMVPFragment_MembersInjector;
import com.rentarel.anker.core.DataManager;
import com.rentarel.anker.core.bean.request.CompanyRequest;
import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.bean.response.OrderBean;
import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.core.http.HttpHelper;
import com.rentarel.anker.mvp.OrderAdapter;
import com.rentarel.anker.mvp.PersonalPresenter;
import com.rentarel.anker.mvp.PersonalPresenter_Factory;
import com.rentarel.anker.mvp.ui.act.ForgetPasswordActivity;
import com.rentarel.anker.mvp.ui.act.LoginActivity;
import com.rentarel.anker.mvp.ui.act.PersonalActivity;
import com.rentarel.anker.mvp.ui.act.PersonalInfoActivity;
import com.rentarel.anker.mvp.ui.fg.PersonalFragment;
import com.rentarel.anker.util.RxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre (header, order tabs and paging, company, links, log out). */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    private PersonalActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.armClicks();
        UserResponse user = TestSupport.login();
        // A stale saved user: the screen must redraw from the server's answer.
        user.setName("旧名字");
        user.setEmployeeRoleId(1);
        // saveJson stores the altered user before the activity is built, so it is the copy the
        // screen finds when it starts.
        user.saveJson();
        activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // A full first page holds 20 orders; every test starts only once it has arrived.
        TestSupport.waitFor("first page", () -> adapter().getItemCount() == 20);
    }

    @Test
    public void headerFromServerAndOrdersPageByTwentyInBothTabs() {
        TestSupport.waitFor("header", () -> "张三".equals(LoginTest.text(activity, R.id.fragment_personal_tv_name)));
        assertEquals("福州安保服务有限公司", LoginTest.text(activity, R.id.fragment_personal_tv_company));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_personal_ll).getVisibility());
        assertTrue(LoginTest.text(activity, R.id.fragment_personal_tv_time).startsWith("2018-03-01 - 至今"));
        // The saved user has also been overwritten with the server's name in place of 旧名字.
        assertEquals("张三", UserResponse.getUser().getName());

        // autoLoadMore returns true when it starts a load. The second page adds 3 orders, so 20 +
        // 3 = 23, and the last of them has id 1023.
        assertTrue(srl().autoLoadMore());
        TestSupport.waitFor("second page", () -> adapter().getItemCount() == 23);
        assertEquals(1023, adapter().getData().get(22).getOrderId());
        assertFalse("a short page ends load-more", srl().autoLoadMore());

        // Switching to the finished tab replaces the list with that tab's orders: 4 of them, each
        // with status 3.
        LoginTest.tap(activity.findViewById(R.id.fragment_personal_tv_over));
        TestSupport.waitFor("finished orders", () -> adapter().getItemCount() == 4);
        for (OrderBean order : adapter().getData()) {
            assertEquals(3, order.getOrderStatus());
        }
    }

    @Test
    public void failedLoadMoreRollsThePageBack() {
        // Collects, in call order, the PageIndex of each getOrderList call made through the proxy.
        List<Object> pages = new ArrayList<>();
        // A one-element array, because the lambda can only capture effectively final locals but
        // must see the flag change.
        boolean[] fail = {true};
        DataManager real = APP.getAppComponent().getDataManager();
        // Dynamic proxy over HttpHelper. Order list calls get a failed reply while the flag is
        // set. Every other call, and order list calls after the flag is cleared, go to the app's
        // real DataManager.
        HttpHelper http = (HttpHelper) Proxy.newProxyInstance(HttpHelper.class.getClassLoader(),
                new Class[]{HttpHelper.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getOrderList")) {
                        pages.add(((ArrayMap<?, ?>) args[0]).get("PageIndex"));
                        if (fail[0]) {
                            // A refusal with code 1 and a message, delivered as a normal emission
                            // rather than as an error.
                            BaseResponse<List<OrderBean>> failed = new BaseResponse<>();
                            failed.setCode(1);
                            failed.setMsg("服务器繁忙");
                            return Observable.just(failed);
                        }
                    }
                    return method.invoke(real, args);
                });
        // A fresh presenter over a DataManager holding only the proxy; attaching it to the
        // existing fragment and injecting it there makes later load-more calls go through the
        // proxy.
        PersonalPresenter presenter = PersonalPresenter_Factory.newPersonalPresenter(new DataManager(http, null, null));
        presenter.attachView(fragment());
        BaseMVPFragment_MembersInjector.injectMPresenter(fragment(), presenter);

        assertTrue(srl().autoLoadMore());
        // RefreshState.None means the failed load has finished; the list must still hold only the
        // first 20.
        TestSupport.waitFor("failed load finished", () -> srl().getState() == RefreshState.None);
        assertEquals(20, adapter().getItemCount());
        fail[0] = false;
        assertTrue(srl().autoLoadMore());
        TestSupport.waitFor("second page", () -> adapter().getItemCount() == 23);
        // Both recorded calls ask for page 2, so the failure did not advance the page index.
        assertEquals("the failed page is asked again", 2, pages.get(0));
        assertEquals(2, pages.get(1));
    }

    @Test
    public void pickedCompanyUpdatesHeaderAndServer() {
        // The finally block puts company 1 back on the server whatever the checks do.
        try {
            LoginTest.tap(activity.findViewById(R.id.fragment_personal_tv_company));
            TestSupport.waitFor("company picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            // Item 1 is expected to be 闽江保安有限公司. The button is clicked directly and the main
            // looper drained, so the header update runs before it is read.
            shadowOf(picker).clickOnItem(1);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("闽江保安有限公司", LoginTest.text(activity, R.id.fragment_personal_tv_company));
            // The server copy is polled rather than read once, since the update request may finish
            // after the header is redrawn.
            TestSupport.waitFor("server company", () -> TestSupport.backend().account(TestSupport.PHONE)
                    .get("CompanyName").getAsString().equals("闽江保安有限公司"));
        } finally {
            APP.getApis().updateCompany(RxUtils.convertMap(new CompanyRequest("1", ""))).blockingFirst();
        }
    }

    @Test
    public void linksAndLogOut() throws Exception {
        LoginTest.tap(activity.findViewById(R.id.fragment_personal_tv_info));
        // next() takes started intents off the queue in order, so each check sees the intent from
        // the tap just before it.
        assertEquals(PersonalInfoActivity.class.getName(), next().getComponent().getClassName());
        LoginTest.tap(activity.findViewById(R.id.fragment_personal_tv_update));
        assertEquals(ForgetPasswordActivity.class.getName(), next().getComponent().getClassName());

        // createNewFile returns true only if the file did not exist, so the later check that it is
        // gone shows logging out removed it.
        File cached = new File(activity.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        // The token is read before logging out so it can be sent again afterwards.
        String token = UserResponse.getUser().getTokenId();
        LoginTest.tap(activity.findViewById(R.id.fragment_personal_tv_out));
        TestSupport.waitFor("log out dialog", () -> WebFragmentTest.find(activity, "web_dialog") != null);
        WebFragmentTest.find(activity, "web_dialog").getView().findViewById(R.id.choose_btn_confirm).performClick();

        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(null, UserResponse.getUser().getTokenId());
        assertFalse(cached.exists());
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("TokenId", token);
        // Polled until the server answers the old token with code -2.
        TestSupport.waitFor("token dropped", () -> APP.getApis().getUserInfo(map).blockingFirst().getCode() == -2);
    }

    private PersonalFragment fragment() {
        // get() throws if no PersonalFragment is attached.
        return (PersonalFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalFragment).findFirst().get();
    }

    private OrderAdapter adapter() {
        return (OrderAdapter) ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.fragment_personal_rv)).getAdapter();
    }

    private SmartRefreshLayout srl() {
        return activity.findViewById(R.id.fragment_personal_srl);
    }

    private Intent next() {
        // Returns null when no further activity was started.
        return shadowOf(activity).getNextStartedActivity();
    }
}
