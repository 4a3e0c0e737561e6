/*
 * Hosts the scan screen. The toolbar fields are bound, initEventAndData sets a fixed toolbar
 * title, and getAddFragment returns the ScanFragment that provides the page's content.
 */
package com.rentarel.anker.mvp.ui.act;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.rentarel.anker.R;
import com.rentarel.anker.base.activity.AbstractSimpleActivity;
import com.rentarel.anker.base.fragment.AbstractSimpleFragment;
import com.rentarel.anker.mvp.ui.fg.ScanFragment;

public class ScanActivity extends AbstractSimpleActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;

    @Override
    protected void initEventAndData() {
        // The title does not depend on the intent that started this activity.
        setToolBar(mToolbar, mToolbarTitle, "扫码");
    }

    @Nullable
    @Override
    protected AbstractSimpleFragment getAddFragment() {
        // Handed to the base class as the page's fragment.
        return ScanFragment.getInstance();
    }
}
