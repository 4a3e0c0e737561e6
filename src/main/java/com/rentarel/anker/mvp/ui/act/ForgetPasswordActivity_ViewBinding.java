/*
 * Looks up ForgetPasswordActivity's toolbar and toolbar title by id and writes them into the
 * activity's fields; unbind() clears them again and works only once.
 */
package com.rentarel.anker.mvp.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.anker.R;

/**
 * Binds ForgetPasswordActivity's toolbar and title view. It sets no listeners, so unbind only nulls the
 * two fields.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Searches from the window's decor view, so the views are found anywhere in the activity's
        // layout; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is not of the requested type,
        // naming the field in the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'",
                AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second unbind() fails here, because target is cleared below before the fields are.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mToolbarTitle = null;
    }
}
