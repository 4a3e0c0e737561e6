/*
 * Binds OrderBean items to list rows: convert splits the occurrence time into day and month text,
 * loads the head image through LoadImageUtils, and fills in the name, address and content views.
 */
package com.rentarel.anker.mvp;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentarel.anker.R;
import com.rentarel.anker.core.bean.response.OrderBean;
import com.rentarel.anker.util.LoadImageUtils;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public OrderAdapter(int layoutResId, @Nullable List<OrderBean> data) {
        super(layoutResId, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        String orderTime = item.getStrOccurrenceTime();
        // The time text needs at least three hyphen-separated parts: for a-b-c the day view gets c
        // and the month view gets a/b. Fewer parts throw ArrayIndexOutOfBoundsException, and a
        // null value throws NullPointerException.
        String[] times = orderTime.split("-");

        helper.setText(R.id.list_item_tv_day, times[2]);
        helper.setText(R.id.list_item_tv_month, times[0]+"/"+times[1]);
        LoadImageUtils.glideLoadImage(mContext, item.getHeadImageUrl(), 0,
                helper.getView(R.id.list_item_iv));
        helper.setText(R.id.list_item_tv_name, item.getContactName());
        helper.setText(R.id.list_item_tv_address, item.getAddress());
        helper.setText(R.id.list_item_tv_info, item.getContent());

    }
}
