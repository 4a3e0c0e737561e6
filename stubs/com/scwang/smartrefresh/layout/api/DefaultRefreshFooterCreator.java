/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served here: makes the footer of layouts that have none.
 * Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

/** Makes the footer for a layout that got none from its XML. */
public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
