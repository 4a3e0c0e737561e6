/*
 * Binds SplashActivity's splash image field and sends clicks on it to onViewClicked, then undoes
 * both in unbind. The view is also kept in mSplashBtnView so that unbind can remove its listener.
 */
package com.rentarel.anker.mvp.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentarel.anker.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View mSplashBtnView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming this field and method if no view with this id exists under
        // the root.
        view = Utils.findRequiredView(source, R.id.splash_btn, "field 'mSplashBtn' and method 'onViewClicked'");
        target.mSplashBtn = Utils.castView(view, R.id.splash_btn, "field 'mSplashBtn'",
                AppCompatImageView.class);
        mSplashBtnView = view;
        // The debouncing listener filters out rapid repeat taps; the clicked view is not passed
        // on, since onViewClicked takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting this to null first makes any later unbind call throw.
        this.target = null;

        target.mSplashBtn = null;

        // Detaching the listener releases the reference it holds to the activity.
        mSplashBtnView.setOnClickListener(null);
        mSplashBtnView = null;
    }
}
