package com.rentarel.anker.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rentarel.anker.mvp.ui.dialog.ChooseDialogFragment;
import com.rentarel.anker.util.JumpUtils;
import com.rentarel.anker.util.SPUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.threshold.rxbus2.RxBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base for every Fragmentation fragment without a presenter. It inflates getLayout, binds views,
 * registers on the rxbus2 bus while the view exists, and runs initEventAndData once the view is
 * bound and the host activity is created.
 */
public abstract class AbstractSimpleFragment extends SupportFragment {

    /**
     * Set to false by fragments hosted as tabs inside another screen (see
     * WebFragment.getInnerInstance); true for a fragment that is a screen's own content.
     */
    public boolean isInnerFragment = true;

    /**
     * Created with the view and cleared when the view is destroyed.
     */
    protected CompositeDisposable mCompositeDisposable;

    private Unbinder unBinder;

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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayout(), container, false);
        unBinder = ButterKnife.bind(this, rootView);
        mCompositeDisposable = new CompositeDisposable();
        RxBus.getDefault().register(this);
        return rootView;
    }

    /**
     * The view is inflated and bound and _mActivity is set when initEventAndData runs.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        // Subscriptions and bus delivery stop before the views are released.
        mCompositeDisposable.clear();
        RxBus.getDefault().unregister(this);
        unBinder.unbind();
        super.onDestroyView();
    }

    /**
     * 权限管理: granted() runs only when every permission is granted, refuse() otherwise.
     */
    protected void requestPermissions(String[] permissions, final OnPermissionListener listener) {
        RxPermissions rxPermission = new RxPermissions(_mActivity);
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

    /**
     * The session is over: clears the saved user, shows msg in a single-button dialog, and opens
     * the login screen when it is confirmed.
     */
    protected void jumpToLogin(String msg) {
        SPUtil.clear();
        ChooseDialogFragment.getInstance(null, null)
                .setMessage(msg)
                .setSingleBtn()
                .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                    @Override
                    public void confirm() {
                        JumpUtils.jumpToLogin(_mActivity);
                    }

                    @Override
                    public void cancel() {
                    }
                })
                .show(_mActivity.getSupportFragmentManager(), "dialog_login");
    }

    /**
     * 获得当前布局
     */
    protected abstract int getLayout();

    /**
     * 初始化事件与数据
     */
    protected abstract void initEventAndData();
}
