/*
 * Base for presenter-driven screens. It injects the presenter and DataManager from a per-activity
 * Dagger component during onViewCreated, attaches itself as the presenter's view and detaches on
 * destroy. Loading feedback is one progress dialog tracked in a single field, and messages go to
 * ToastTips.
 */
package com.rentarel.anker.base.activity;

import android.os.Bundle;

import com.rentarel.anker.app.APP;
import com.rentarel.anker.base.presenter.AbstractPresenter;
import com.rentarel.anker.base.view.BaseView;
import com.rentarel.anker.core.DataManager;
import com.rentarel.anker.dagger.component.ActivityComponent;
import com.rentarel.anker.dagger.component.DaggerActivityComponent;
import com.rentarel.anker.dagger.module.ActivityModule;
import com.rentarel.anker.util.ToastTips;
import com.velvilor.widget.progress.HHProgressAlertDialog;

import javax.inject.Inject;

/**
 * base superior class
 */
public abstract class BaseMVPActivity<T extends AbstractPresenter> extends AbstractSimpleActivity implements BaseView {

    @Inject
    protected T mPresenter;
    @Inject
    protected DataManager mDataManager;
    private HHProgressAlertDialog mHHProgressAlertDialog;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initInject(getActivityComponent());
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter drops its view and the loading dialog closes before the base class clears
        // subscriptions and unbinds views.
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        hiddenLoading();
        super.onDestroy();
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
        // Skipped while finishing so no dialog is attached to an activity that is going away, and
        // while one is up, so the dialog on screen is always the one hiddenLoading closes.
        if (!isFinishing() && null == mHHProgressAlertDialog) {
            mHHProgressAlertDialog = new HHProgressAlertDialog(this);
            mHHProgressAlertDialog.setLoadingText("数据加载中...");
            mHHProgressAlertDialog.show();
        }
    }

    @Override
    public void hiddenLoading() {
        // Both dismiss and cancel are called, and the field is reset so a later showLoading builds
        // a fresh dialog.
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

    protected abstract void initInject(ActivityComponent activityComponent);

    /**
     * Builds a new component, with a new ActivityModule for this activity, on every call.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent
                .builder()
                .appComponent(APP.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    /**
     * The bundle must be non-null; a missing key yields defaultValue.
     */
    public String getBundleValue(Bundle bundle, String key, String defaultValue) {
        return bundle.getString(key, defaultValue);
    }

}
