/*
 * Base fragment without a presenter: onAttach keeps the host activity, onCreateView inflates the
 * layout from getLayout, binds ButterKnife views to it, creates a fresh CompositeDisposable and
 * registers on the default RxBus, and onActivityCreated then calls initEventAndData, so subclasses
 * can already use bound views, mActivity and mCompositeDisposable there. onDestroyView undoes the
 * view-level setup in reverse: it clears subscriptions, unbinds views and unregisters from RxBus.
 * loadChildRootFragment switches which child fragment is visible inside one container of this
 * fragment.
 */
package com.rentarel.anker.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rentarel.anker.base.activity.AbstractSimpleActivity;
import com.threshold.rxbus2.RxBus;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 功能描述：简洁父类Fragment，没有presenter，用于系统自带的fragment
 */
public abstract class MySimpleFragment extends Fragment {
    protected AbstractSimpleActivity mActivity;

    protected View mRootView;//根布局视图

    protected CompositeDisposable mCompositeDisposable; //管理订阅者者

    private Unbinder unBinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must extend AbstractSimpleActivity; any other host makes this cast
        // throw ClassCastException during attach.
        mActivity = (AbstractSimpleActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //创建Fragment的布局
        mRootView = inflater.inflate(getLayout(), container, false);
        //绑定butterknife注解
        unBinder = ButterKnife.bind(this, mRootView);
        //初始化管理订阅者集合
        mCompositeDisposable = new CompositeDisposable();
        //注册RxBus
        RxBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化事件与数据
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除订阅
        if (mCompositeDisposable != null) {
            // clear() disposes every held subscription but leaves the container usable; the next
            // onCreateView replaces it with a new one anyway.
            mCompositeDisposable.clear();
        }
        //解除绑定
        unBinder.unbind();
        // Pairs with the registration in onCreateView, so each view lifetime registers and
        // unregisters exactly once.
        RxBus.getDefault().unregister(this);
    }

    /**
     * 获得当前布局
     */
    protected abstract int getLayout();

    /**
     * 初始化事件与数据
     */
    protected abstract void initEventAndData();

    /**
     * 加载多个子ROOT Fragment，隐藏selectFragment并显示showFragment
     *
     * @param containerId 容器id
     */
    protected void loadChildRootFragment(@IdRes int containerId, Fragment showFragment, Fragment... selectFragment) {
        // Uses the child fragment manager, so the switched fragments are nested in this fragment
        // rather than in the activity.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (selectFragment != null && selectFragment.length > 0) {
            for (Fragment fragment : selectFragment) {
                if (fragment != null) { //隐藏所有fragment
                    transaction.hide(fragment);
                }
            }
        }
        // A fragment is added only on its first call; later calls just hide and show it, so it
        // keeps its state instead of being recreated. showFragment must not be null.
        if (!showFragment.isAdded()) { // 先判断是否被add过
            transaction.add(containerId, showFragment);
        }
        // Show comes after the hides, so showFragment ends visible even if it was also passed in
        // selectFragment.
        transaction.show(showFragment); //显示需要加载的。
        // Allows the switch after state has been saved without an IllegalStateException, at the
        // cost that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
