/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served here: the footer
 * with three pulsing balls. Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Footer drawing three balls: grey at rest, in the animating colour (the middle one larger)
 * while loading. No running animation, so an idle main looper stays idle.
 */
public class BallPulseFooter extends View implements RefreshFooter {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mNormalColor = 0xffeeeeee;
    private int mAnimatingColor = 0xff666666;
    private boolean mLoading;

    public BallPulseFooter(@NonNull Context context) {
        super(context);
        setMinimumHeight(Math.round(60 * getResources().getDisplayMetrics().density));
    }

    /** Colour of the balls while loading. */
    public BallPulseFooter setAnimatingColor(@ColorInt int color) {
        mAnimatingColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 4 * getResources().getDisplayMetrics().density;
        float gap = radius * 4;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setColor(mLoading ? mAnimatingColor : mNormalColor);
        for (int i = 0; i < 3; i++) {
            float r = mLoading && i == 1 ? radius * 1.5f : radius;
            canvas.drawCircle(cx + (i - 1) * gap, cy, r, mPaint);
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState state) {
        boolean loading = state == RefreshState.Loading;
        if (loading != mLoading) {
            mLoading = loading;
            invalidate();
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }
}
