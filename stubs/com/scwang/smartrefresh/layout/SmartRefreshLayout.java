/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served here: a layout
 * with one content child, pull-down refresh and pull-up load-more. Written from the app's callers.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Refresh layout around one content child. A vertical drag that starts while the content cannot
 * scroll further in that direction moves the content by half the finger's travel (after the
 * touch slop); released at {@link #TRIGGER_DP} dp or more (the header's/footer's height if
 * larger) it refreshes (pull down, when refresh is enabled) or loads more (pull up, when
 * load-more is enabled), and the listener gets this layout. So a finger travel of a little over
 * 2 x 60 dp triggers. {@link #autoRefresh()} starts a refresh without a drag. The header and
 * footer come from the static default creators when the layout is inflated or attached.
 * Refresh is enabled by default; load-more by setting a load-more listener or by
 * {@link #setEnableLoadMore}.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Minimum pull, in dp, that triggers on release. */
    public static final int TRIGGER_DP = 60;
    /** Content offset per pixel of finger travel. */
    public static final float DRAG_RATE = 0.5f;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int[] mPrimaryColors;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableOverScrollDrag = false;

    private RefreshState mState = RefreshState.None;
    private boolean mAutoPending;
    private float mOffset;
    private float mDownY;
    private float mStartY;
    private boolean mDragging;
    private int mDirection;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---------------------------------------------------------------- parts and layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeaderFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderFooter();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private void ensureHeaderFooter() {
        if (mHeader == null && sHeaderCreator != null) {
            mHeader = add(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (mFooter == null && sFooterCreator != null) {
            mFooter = add(sFooterCreator.createRefreshFooter(getContext(), this));
        }
    }

    private <P extends RefreshHeader> P add(P part) {
        addView(part.getView());
        if (mPrimaryColors != null) {
            part.setPrimaryColors(mPrimaryColors);
        }
        part.onStateChanged(this, mState);
        return part;
    }

    private View headerView() {
        return mHeader == null ? null : mHeader.getView();
    }

    private View footerView() {
        return mFooter == null ? null : mFooter.getView();
    }

    /** The content: the first child that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView() && child != footerView()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            if (child == headerView() || child == footerView()) {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == headerView()) {
                child.layout(left, top - h, left + w, top);
            } else if (child == footerView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    // ---------------------------------------------------------------- dragging

    private int triggerPx(View part) {
        int trigger = Math.round(TRIGGER_DP * getResources().getDisplayMetrics().density);
        return part == null ? trigger : Math.max(trigger, part.getMeasuredHeight());
    }

    private boolean contentCanScroll(int direction) {
        View content = content();
        if (content == null) {
            return false;
        }
        return content.canScrollVertically(direction);
    }

    private void tryStartDrag(float y) {
        if (mState != RefreshState.None || mAutoPending) {
            return;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && (mEnableRefresh || mEnableOverScrollDrag) && !contentCanScroll(-1)) {
            mDragging = true;
            mDirection = 1;
            mStartY = mDownY + mTouchSlop;
        } else if (dy < -mTouchSlop && (mEnableLoadMore || mEnableOverScrollDrag) && !contentCanScroll(1)) {
            mDragging = true;
            mDirection = -1;
            mStartY = mDownY - mTouchSlop;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev.getY());
                }
                return mDragging;
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                // Take the gesture when no child did, so the moves come here.
                return mEnableRefresh || mEnableLoadMore || mEnableOverScrollDrag;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev.getY());
                }
                if (mDragging) {
                    drag((ev.getY() - mStartY) * DRAG_RATE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    private void drag(float offset) {
        if (mDirection > 0) {
            offset = Math.max(0, offset);
            if (mEnableRefresh) {
                setState(offset >= triggerPx(headerView()) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        } else {
            offset = Math.min(0, offset);
            if (mEnableLoadMore) {
                setState(-offset >= triggerPx(footerView()) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
        moveTo(offset);
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            reset();
        }
    }

    private void reset() {
        setState(RefreshState.None);
        moveTo(0);
    }

    /**
     * Offsets jump at once here, both while dragging and when settling; the library animates the
     * content and header back into place instead.
     */
    private void moveTo(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void setState(RefreshState state) {
        if (mState == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, state);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveTo(triggerPx(headerView()));
        // With no refresh listener set, this stub throws here, whereas the library checks for a
        // listener before calling it.
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveTo(-triggerPx(footerView()));
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    // ---------------------------------------------------------------- RefreshLayout

    /** Called from the header creator: the colours reach the header and footer when they are added. */
    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        // The colours are only stored and reach a header or footer when it is added later; the
        // library passes them at once to any header and footer it already has.
        mPrimaryColors = new int[primaryColorIds.length];
        for (int i = 0; i < mPrimaryColors.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), primaryColorIds[i]);
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // This sets load-more to whether a listener was given, so it overrides an earlier
        // setEnableLoadMore(false) and a null listener turns load-more off; the library only turns
        // load-more on here when it was not set by hand.
        mEnableLoadMore = listener != null;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    public boolean autoRefresh() {
        return auto(mEnableRefresh, () -> {
            if (mEnableRefresh) {
                startRefresh();
            }
        });
    }

    public boolean autoLoadMore() {
        return auto(mEnableLoadMore, () -> {
            if (mEnableLoadMore) {
                startLoadMore();
            }
        });
    }

    /** Runs {@code start} on the next main-loop turn if enabled and nothing is running then. */
    private boolean auto(boolean enabled, Runnable start) {
        if (mState != RefreshState.None || mAutoPending || !enabled) {
            return false;
        }
        mAutoPending = true;
        // The refresh or load starts on the next main-loop turn with the content moved at once;
        // the library first animates the header or footer open.
        mHandler.post(() -> {
            mAutoPending = false;
            if (mState == RefreshState.None) {
                mDragging = false;
                start.run();
            }
        });
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        // The state returns straight to None; the library first passes through a finished state
        // with its own animation before it rests.
        if (mState == RefreshState.Refreshing) {
            reset();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        mHandler.postDelayed(this::finishRefresh, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            reset();
        }
        return this;
    }

    public RefreshState getState() {
        return mState;
    }

}
