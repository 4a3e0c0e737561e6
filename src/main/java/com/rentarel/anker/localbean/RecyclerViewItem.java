/*
 * Base row item for a multi-type list adapter: getItemType returns mViewType, which picks the row
 * layout. The no-argument constructor leaves it at 0, which matches neither TYPE_CHOOSE nor
 * TYPE_CAR until setViewType is called.
 */
package com.rentarel.anker.localbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Description： RecyclerView 子item
 */

public class RecyclerViewItem implements MultiItemEntity{
    public static final int TYPE_CHOOSE = 0x01;
    public static final int TYPE_CAR= 0x02;

    protected int mViewType;

    public RecyclerViewItem(){}
    public RecyclerViewItem(int viewType){
        mViewType = viewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    @Override
    public int getItemType() {
        return mViewType;
    }


}
