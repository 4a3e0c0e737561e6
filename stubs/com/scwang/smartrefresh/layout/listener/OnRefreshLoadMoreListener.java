/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served here: both callbacks in one.
 * Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.listener;

/** Refresh and load-more callbacks together. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
