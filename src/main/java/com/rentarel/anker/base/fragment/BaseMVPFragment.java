package com.rentarel.anker.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.rentarel.anker.app.APP;
import com.rentarel.anker.base.presenter.AbstractPresenter;
import com.rentarel.anker.base.view.BaseView;
import com.rentarel.anker.core.DataManager;
import com.rentarel.anker.dagger.component.DaggerFragmentComponent;
import com.rentarel.anker.dagger.component.FragmentComponent;
import com.rentarel.anker.dagger.module.FragmentModule;
import com.rentarel.anker.util.ToastTips;
import com.velvilor.widget.progress.HHProgressAlertDialog;

import javax.inject.Inject;

/**
 * Base for fragments with a presenter, the fragment twin of BaseMVPActivity: the subclass injects
 * itself in initInject, and the presenter holds this view from view creation until the view is
 * destroyed.
 */
public abstract class BaseMVPFragment<T extends AbstractPresenter> extends AbstractSimpleFragment implements BaseView {

    @Inject
    protected T mPresenter;
    @Inject
    protected DataManager mDataManager;
    private HHProgressAlertDialog mHHProgressAlertDialog;

    /**
     * Runs after the views are bound and before initEventAndData, so the presenter is ready there.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initInject(getFragmentComponent());
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        hiddenLoading();
        super.onDestroyView();
    }

    @Override
    public void showError() {
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastTips.showTip(msg);
    }

    @Override
    public void showLoading() {
        // One dialog at a time, and none once the host is going away.
        if (_mActivity == null || _mActivity.isFinishing()) {
            return;
        }
        hiddenLoading();
        mHHProgressAlertDialog = new HHProgressAlertDialog(_mActivity);
        mHHProgressAlertDialog.setLoadingText("数据加载中...");
        mHHProgressAlertDialog.show();
    }

    @Override
    public void hiddenLoading() {
        if (null != mHHProgressAlertDialog) {
            mHHProgressAlertDialog.dismiss();
            mHHProgressAlertDialog.cancel();
            mHHProgressAlertDialog = null;
        }
    }

    @Override
    public void showCenterTip(String tips) {
        ToastTips.showTip(tips);
    }

    @Override
    public void showDialog(String errMsg) {
    }

    @Override
    public void showTip(String tips) {
        ToastTips.showTip(tips);
    }

    protected abstract void initInject(FragmentComponent fragmentComponent);

    /**
     * Builds a new component on every call, wired to the shared application component.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent
                .builder()
                .appComponent(APP.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }
}
