/*
 * Base activity. onCreate inflates the layout, binds views, registers the activity with the
 * activity list and the event buses, then calls the subclass hooks in a fixed order and may load a
 * root fragment. Token-error and push events raise a dialog only in the foreground activity,
 * tracked by mIsFront between onResume and onPause. Every subscription goes into one
 * CompositeDisposable, which onDestroy clears together with the view binding, the bus registration
 * and the activity-list entry.
 */
package com.rentarel.anker.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rentarel.anker.R;
import com.rentarel.anker.app.Constants;
import com.rentarel.anker.base.fragment.AbstractSimpleFragment;
import com.rentarel.anker.base.utils.ActivityController;
import com.rentarel.anker.base.utils.LogUtil;
import com.rentarel.anker.event.EventTag;
import com.rentarel.anker.event.JPushEvent;
import com.rentarel.anker.event.TokenErrorEvent;
import com.rentarel.anker.mvp.ui.act.WebActivity;
import com.rentarel.anker.mvp.ui.dialog.ChooseDialogFragment;
import com.rentarel.anker.util.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.threshold.rxbus2.RxBus;
import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class AbstractSimpleActivity extends SupportActivity {

    protected AbstractSimpleActivity mActivity;
    /**
     * Every live activity subscribes to the same events, and this flag lets only the visible one
     * react to them.
     */
    protected boolean mIsFront;
    /**
     * Created in onCreate before onViewCreated adds subscriptions to it, and cleared in onDestroy
     * so no subscriber outlives the activity.
     */
    protected CompositeDisposable mCompositeDisposable;
    protected Unbinder unbinder;
    /**
     * Callback for requestPermissions: granted when the combined request succeeds, refuse
     * otherwise.
     */
    public interface OnPermissionListener {
        /**
         * 获取权限
         */
        void granted();

        /**
         * 拒绝权限
         */
        void refuse();
    }

    private AbstractSimpleFragment mAddFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so subclasses can clear fragments before any view exists;
        // it does nothing here.
        removeFragments();
        // getLayoutId is called twice; a value of 0 selects the shared container layout.
        setContentView(getLayoutId() == 0 ? R.layout.layout_base_container : getLayoutId());
        setStatusBar();
        // Must follow setContentView, because binding looks views up in the inflated layout.
        unbinder = ButterKnife.bind(this);
        mActivity = this;
        mCompositeDisposable = new CompositeDisposable();
        onViewCreated();
        ActivityController.getInstance().addActivity(this);
        // Registers this activity's @RxSubscribe methods with the library bus; the token and push
        // streams below come from the project's own RxBus.
        RxBus.getDefault().register(this);
        // Runs after onViewCreated, so in BaseMVPActivity the presenter is already injected and
        // attached here.
        initEventAndData();
        mAddFragment = getAddFragment();
        if (mAddFragment != null) {
            // A non-null fragment becomes the root in R.id.base_container, added to the back stack
            // without animation.
            loadRootFragment(R.id.base_container, mAddFragment, true, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to onBackPressedSupport so fragment navigation handles it;
        // other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsFront = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes every subscription, including pending permission requests, so no
        // callback reaches a destroyed activity.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        unbinder.unbind();
        RxBus.getDefault().unregister(this);
        ActivityController.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected void setStatusBar() {
        StatusBarUtil.darkMode(this, true);
    }

    /**
     * The title goes into textTitle while the action bar's own title is hidden, and the navigation
     * icon behaves like Back.
     */
    protected void setToolBar(Toolbar toolbar, TextView textTitle, CharSequence tips) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        textTitle.setText(tips);
    }

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onHandleEventTokenError(TokenErrorEvent event) {
    }

    /**
     * Both streams observe on the main thread because their consumers show dialogs. Each filter
     * drops events with the wrong code or events that arrive while this activity is not in front.
     */
    protected void onViewCreated() {
        mCompositeDisposable.add(com.rentarel.anker.base.utils.RxBus.getDefault()
                .toFlowable(TokenErrorEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<TokenErrorEvent>() {
                    @Override
                    public boolean test(TokenErrorEvent responseEvent) throws Exception {
                        // Confirming the single-button dialog exits the whole app.
                        return responseEvent.getEventCode() == EventTag.EVENT_TOKEN_ERROR && mIsFront;
                    }
                })
                .subscribe(new Consumer<TokenErrorEvent>() {
                    @Override
                    public void accept(TokenErrorEvent event) throws Exception {
                        ChooseDialogFragment.getInstance(null, null)
                                .setMessage(event.getMsg())
                                .setSingleBtn()
                                .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                                    @Override
                                    public void confirm() {
                                        ActivityController.getInstance().exitApp();
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                })
                                .show(getSupportFragmentManager(), "dialog_token_error");
                    }
                }));

        mCompositeDisposable.add(com.rentarel.anker.base.utils.RxBus.getDefault().toFlowable(JPushEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<JPushEvent>() {
                    @Override
                    public boolean test(JPushEvent responseEvent) throws Exception {
                        // Logged before the filter decides, so every live activity records each
                        // push event, not only the front one.
                        LogUtil.e("接受到的次数", "" + getClass().getName());
                        return responseEvent.getEventCode() == EventTag.EVENT_JPUSH && mIsFront;
                    }
                })
                .subscribe(new Consumer<JPushEvent>() {
                    @Override
                    public void accept(JPushEvent jPushEvent) throws Exception {
                        showJpush(jPushEvent);
                    }
                }));
    }

    /**
     * The confirm label is 跳转 when the notice carries a URL and 确定 otherwise. Confirm acts only in
     * the URL case, opening WebActivity with an empty web_title and the URL as web_url.
     */
    private void showJpush(JPushEvent jPushEvent) {
        ChooseDialogFragment.getInstance(null, null)
                .setMessage(jPushEvent.getNoticeBean().getMessage())
                .setConfirmMsg(TextUtils.isEmpty(jPushEvent.getNoticeBean().getUrl()) ? "确定" : "跳转")
                .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                    @Override
                    public void confirm() {
                        if (!TextUtils.isEmpty(jPushEvent.getNoticeBean().getUrl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString(
                                    "web_title",
                                    ""
                            );
                            bundle.putString(
                                    "web_url",
                                    jPushEvent.getNoticeBean().getUrl()
                            );
                            Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                })
                .show(getSupportFragmentManager(), "dialog_jpush");
    }

    /**
     * BUNDLE_PARAM always holds a bundle, an empty one when null is passed, so the target can read
     * it without a null check.
     */
    public void jumpPage(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getApplicationContext(), cls);
        intent.putExtra(Constants.BUNDLE_PARAM, bundle == null ? new Bundle() : bundle);
        startActivity(intent);
    }

    /**
     * Same as jumpPage, then finishes this activity so it leaves the back stack.
     */
    public void jumpPageOver(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getApplicationContext(), cls);
        intent.putExtra(Constants.BUNDLE_PARAM, bundle == null ? new Bundle() : bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 权限管理
     */
    protected void requestPermissions(String[] permissions, final OnPermissionListener listener) {
        // RxPermissions emits one combined Boolean, true only if every permission in the array is
        // granted. The subscription lives in mCompositeDisposable, so the listener is not called
        // after onDestroy.
        RxPermissions rxPermission = new RxPermissions(this);
        mCompositeDisposable.add(rxPermission
                .request(permissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            listener.granted();
                        } else {
                            listener.refuse();
                        }
                    }
                }));
    }

    protected void removeFragments() {
    }

    /**
     * The default null means onCreate loads no root fragment.
     */
    @Nullable
    protected AbstractSimpleFragment getAddFragment() {
        return null;
    }

    protected abstract int getLayoutId();

    /**
     * Called once per onCreate, after views are bound and the bus subscriptions exist but before
     * the root fragment loads.
     */
    protected abstract void initEventAndData();

}
