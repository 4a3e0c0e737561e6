/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base), not served here:
 * an item that names its row type. Written from the app's callers.
 */
package com.chad.library.adapter.base.entity;

/** A list item that tells the adapter which row type (layout) it needs. */
public interface MultiItemEntity {
    int getItemType();
}
