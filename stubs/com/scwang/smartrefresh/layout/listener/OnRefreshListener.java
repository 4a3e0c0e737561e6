/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served here: refresh callback.
 * Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when a refresh starts (pull down released past the threshold, or autoRefresh). */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
