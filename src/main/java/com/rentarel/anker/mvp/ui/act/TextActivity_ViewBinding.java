/*
 * Looks up TextActivity's title, toolbar and document views by id, assigns them to its fields, and
 * clears those fields on unbind. No click listeners are bound, so no views are kept in this
 * object.
 */
package com.rentarel.anker.mvp.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.anker.R;

public class TextActivity_ViewBinding implements Unbinder {
    private TextActivity target;

    @UiThread
    public TextActivity_ViewBinding(TextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TextActivity_ViewBinding(TextActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming its field if the id is absent or the view has the
        // wrong type.
        target.mToolbarTvTitleOne = Utils.findRequiredViewAsType(source, R.id.title, "field 'mToolbarTvTitleOne'",
                TextView.class);
        target.mToolbarOne = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarOne'",
                Toolbar.class);
        target.mAgreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'mAgreement'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind call finds null and throws.
        this.target = null;

        // Afterwards the activity holds no references to these views.
        target.mToolbarTvTitleOne = null;
        target.mToolbarOne = null;
        target.mAgreement = null;
    }
}
