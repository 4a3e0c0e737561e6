/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served here: the refresh layout as its listeners see it.
 * Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

/** A layout with pull-down refresh and pull-up load-more, as the creators and listeners see it. */
public interface RefreshLayout {

    /** Colour hints for the header and footer: [0] background, [1] foreground. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorIds);

    /** Ends the running refresh after {@code delayed} ms. */
    RefreshLayout finishRefresh(int delayed);
}
