/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served here: load-more callback.
 * Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when loading more starts (pull up released past the threshold). */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
