/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served here: the view shown below the content while pulling up.
 * Written from the app's callers.
 */
package com.scwang.smartrefresh.layout.api;

/** Footer of a refresh layout: a view that follows the layout's state, as a header does. */
public interface RefreshFooter extends RefreshHeader {
}
