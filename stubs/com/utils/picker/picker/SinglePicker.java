/*
 * Stand-in for the picker library's single-column picker (com.utils.picker.picker.SinglePicker),
 * not served here: an android.app.AlertDialog listing the items by toString(). Tapping an item
 * selects it, "确定" hands the selected one to the OnItemPickListener, "取消" or back reaches the
 * OnCancelListener. Written from the app's callers (PersonalInfoFragment, RegisterFirstFragment).
 */
package com.utils.picker.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.utils.picker.listeners.OnCancelListener;
import com.utils.picker.listeners.OnItemPickListener;

import java.util.Arrays;
import java.util.List;

/**
 * Picks one item out of a list. The first item is selected when the dialog opens.
 */
public class SinglePicker<T> {

    private final Activity mActivity;
    private final List<T> mItems;
    private int mSelectedIndex = 0;
    private int mLineColor = 0xFFDDDDDD;
    private int mSubmitTextColor = 0xFF0288CE;
    private int mSelectedTextColor = 0xFF0288CE;
    private int mUnSelectedTextColor = Color.GRAY;
    private boolean mItemMatch;
    private OnItemPickListener<T> mOnItemPickListener;
    private OnCancelListener mOnCancelListener;

    public SinglePicker(Activity activity, List<T> items) {
        mActivity = activity;
        mItems = items;
    }

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    /** Colour of the lines between the items. */
    public void setLineColor(int color) {
        mLineColor = color;
    }

    /** Colour of the confirm button. */
    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    /** Colour of the selected item's text. */
    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
    }

    /** Colour of the other items' text. */
    public void setUnSelectedTextColor(int color) {
        mUnSelectedTextColor = color;
    }

    /** Lets each item span the whole width, its text centred. */
    public void setItemMatch() {
        mItemMatch = true;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        mOnItemPickListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    /** Opens the dialog. */
    public void show() {
        final ArrayAdapter<T> adapter = new ArrayAdapter<T>(mActivity,
                android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(position == mSelectedIndex ? mSelectedTextColor : mUnSelectedTextColor);
                view.setGravity(mItemMatch ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
                return view;
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setSingleChoiceItems(adapter, mSelectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectedIndex = which;
                        adapter.notifyDataSetChanged();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOnItemPickListener != null && mSelectedIndex >= 0
                                && mSelectedIndex < mItems.size()) {
                            mOnItemPickListener.onItemPicked(mSelectedIndex, mItems.get(mSelectedIndex));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notifyCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        notifyCancel();
                    }
                })
                .create();
        dialog.show();
        ListView list = dialog.getListView();
        list.setDivider(new ColorDrawable(mLineColor));
        list.setDividerHeight(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mSubmitTextColor);
    }

    private void notifyCancel() {
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel();
        }
    }
}
