/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served here: the view shown above the content while pulling down.
 * Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Header of a refresh layout: a view that follows the layout's state. */
public interface RefreshHeader {

    @NonNull
    View getView();

    /** The layout's state changed to {@code state}. */
    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState state);

    /** Colour hints: [0] background, [1] foreground. */
    void setPrimaryColors(int... colors);
}
