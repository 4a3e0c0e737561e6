/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served here: the states of a refresh layout.
 * Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.constant;

/** State of a {@link com.scwang.smartrefresh.layout.SmartRefreshLayout}. */
public enum RefreshState {
    /** At rest. */
    None,
    /** Pulled down, not yet far enough to refresh on release. */
    PullDownToRefresh,
    /** Pulled down far enough: releasing refreshes. */
    ReleaseToRefresh,
    /** Refreshing until finishRefresh. */
    Refreshing,
    /** Pulled up, not yet far enough to load more on release. */
    PullUpToLoad,
    /** Pulled up far enough: releasing loads more. */
    ReleaseToLoad,
    /** Loading more until finishLoadMore. */
    Loading
}
