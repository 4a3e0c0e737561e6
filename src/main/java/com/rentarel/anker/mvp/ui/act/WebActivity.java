/*
 * Shows a web page inside a hosted fragment. The URL and the title come from intent extras under
 * WEB_URL and WEB_TITLE, and later title changes arrive as WebEvent objects through the RxBus
 * event bus. When the intent has no extras, both values fall back to an empty string.
 */
package com.rentarel.anker.mvp.ui.act;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import butterknife.BindView;

import com.rentarel.anker.R;
import com.rentarel.anker.base.activity.AbstractSimpleActivity;
import com.rentarel.anker.base.fragment.AbstractSimpleFragment;
import com.rentarel.anker.event.WebEvent;
import com.rentarel.anker.mvp.ui.fg.WebFragment;
import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;

public class WebActivity extends AbstractSimpleActivity {

    /**
     * Extra keys that callers must use when starting this activity.
     */
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";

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
        // If extras exist but have no title key, Bundle.getString returns null rather than the
        // empty fallback.
        setToolBar(mToolbar, mToolbarTitle, getIntent().getExtras() == null ? "" : getIntent().getExtras()
                .getString(WEB_TITLE));
    }

    @Nullable
    @Override
    protected AbstractSimpleFragment getAddFragment() {
        return WebFragment.getInstance(getIntent().getExtras() == null ? "" : getIntent().getExtras().getString
                (WEB_URL));
    }

    /**
     * Delivered on the main thread, so the title view can be changed directly.
     */
    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onEventHandleWeb(WebEvent webEvent) {
        // Ignores events while finishing or while mIsFront is false, so only a page in the
        // foreground updates its title.
        if (!isFinishing() && mIsFront) {
            mToolbarTitle.setText(webEvent.getTitle());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only defers to the superclass; no menu items are added here.
        return super.onCreateOptionsMenu(menu);
    }
}
