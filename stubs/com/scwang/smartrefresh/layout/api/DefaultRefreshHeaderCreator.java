/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served here: makes the header of layouts that have none.
 * Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

/** Makes the header for a layout that got none from its XML. */
public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
