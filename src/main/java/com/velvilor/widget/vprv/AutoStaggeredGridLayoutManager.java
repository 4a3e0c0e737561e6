/*
 * Staggered grid layout manager that lets horizontal scrolling through only after setTotalPages
 * has set more than one page. Vertical scrolling is not overridden and behaves as in the
 * superclass.
 */
package com.velvilor.widget.vprv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 添加了只有一页的情况 不使RecyclerView滑动
 */
public class AutoStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    private Context mContext;

    public AutoStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    private int measuredWidth = 0;
    private int measuredHeight = 0;

    /**
     * 总页数
     */
    private int totalPages;

    /**
     * 自定义总页数
     *
     * @param totalPages
     */
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // totalPages starts at 0, so until a value above 1 is set, returning 0 reports no pixels
        // consumed and the list stays put; after setTotalPages(2), dx goes to the superclass.
        if (totalPages > 1) {// 总页数大于1才设置可滑动
            return super.scrollHorizontallyBy(dx, recycler, state);
        } else {
            return 0;
        }
    }
}
