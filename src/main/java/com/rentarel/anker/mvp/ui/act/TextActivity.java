/*
 * Displays a text document from the app's assets. The intent extra "agreement" serves both as the
 * toolbar title and as the asset name passed to FileUtils.readAssetsTxt, and the text view is made
 * scrollable.
 */
package com.rentarel.anker.mvp.ui.act;

import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import com.rentarel.anker.R;
import com.rentarel.anker.base.activity.AbstractSimpleActivity;
import com.rentarel.anker.util.FileUtils;

public class TextActivity extends AbstractSimpleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt;
    }

    @BindView(R.id.title)
    TextView mToolbarTvTitleOne;
    @BindView(R.id.toolbar)
    Toolbar mToolbarOne;
    @BindView(R.id.agreement)
    TextView mAgreement;

    private String agreement;

    @Override
    protected void initEventAndData() {
        agreement = getIntent().getStringExtra("agreement");
        setToolBar(mToolbarOne, mToolbarTvTitleOne, agreement);

        // Title and file name are the same string, so the extra must match an asset name exactly.
        mAgreement.setText(FileUtils.readAssetsTxt(this, agreement));
        // Lets the TextView scroll its own content without a surrounding ScrollView.
        mAgreement.setMovementMethod(ScrollingMovementMethod.getInstance());

    }
}
