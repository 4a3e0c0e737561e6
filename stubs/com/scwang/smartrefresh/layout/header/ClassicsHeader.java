/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served here: the
 * classic header (arrow, spinner and a state text). Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Header showing an arrow while pulling, a spinner while refreshing, and the state as text. */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    public static final String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static final String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static final String REFRESH_HEADER_REFRESHING = "正在刷新...";

    private final ImageView mArrowView;
    private final ProgressBar mProgressView;
    private final TextView mTitleText;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));
        mArrowView = new ImageView(context);
        mArrowView.setImageResource(android.R.drawable.arrow_down_float);
        mProgressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressView.setVisibility(GONE);
        // Only the title text is shown here; the library's header also shows a last-update time
        // line by default.
        mTitleText = new TextView(context);
        mTitleText.setText(REFRESH_HEADER_PULLING);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(12);
        addView(mArrowView, new LayoutParams(dp(20), dp(20)));
        addView(mProgressView, new LayoutParams(dp(20), dp(20)));
        addView(mTitleText, textParams);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Size of the state text, in {@code unit} (a {@link TypedValue} unit). */
    public ClassicsHeader setTextSizeTitle(int unit, float size) {
        mTitleText.setTextSize(unit, size);
        return this;
    }

    /** Arrow size in dp. */
    public ClassicsHeader setDrawableArrowSize(float dp) {
        LayoutParams params = (LayoutParams) mArrowView.getLayoutParams();
        params.width = params.height = dp(dp);
        mArrowView.setLayoutParams(params);
        return this;
    }

    /** Spinner size in dp. */
    public ClassicsHeader setDrawableProgressSize(float dp) {
        LayoutParams params = (LayoutParams) mProgressView.getLayoutParams();
        params.width = params.height = dp(dp);
        mProgressView.setLayoutParams(params);
        return this;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState state) {
        boolean refreshing = state == RefreshState.Refreshing;
        mProgressView.setVisibility(refreshing ? VISIBLE : GONE);
        mArrowView.setVisibility(refreshing ? GONE : VISIBLE);
        // The arrow turns at once here; the library animates this rotation.
        mArrowView.setRotation(state == RefreshState.ReleaseToRefresh ? 180 : 0);
        mTitleText.setText(refreshing ? REFRESH_HEADER_REFRESHING
                : state == RefreshState.ReleaseToRefresh ? REFRESH_HEADER_RELEASE : REFRESH_HEADER_PULLING);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackground(new ColorDrawable(colors[0]));
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
            mArrowView.setColorFilter(colors[1]);
        }
    }
}
