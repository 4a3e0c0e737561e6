/*
 * Stand-in for the picker library's date picker (com.utils.picker.picker.DatePicker), not served
 * here: the platform's android.app.DatePickerDialog limited to the set range, opening on the
 * selected day; "确定" hands year, month (1-12) and day to the listener as unpadded text. Written
 * from the app's callers (PersonalInfoFragment).
 */
package com.utils.picker.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import java.util.Calendar;

/** Picks a day between a start and an end date. */
public class DatePicker {

    /** Hears the picked day; month is 1-12. */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity mActivity;
    private int[] mStart = {1900, 1, 1};
    private int[] mEnd = {2100, 12, 31};
    private int[] mSelected;
    private int mSubmitTextColor = 0xFF0288CE;
    private OnYearMonthDayPickListener mListener;

    public DatePicker(Activity activity) {
        mActivity = activity;
        Calendar now = Calendar.getInstance();
        mSelected = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * Whether the columns share the width equally. The platform picker lays itself out, so this
     * is only kept.
     */
    public void setWeightEnable(boolean weightEnable) {
    }

    /** First day that can be picked; month is 1-12. */
    public void setRangeStart(int year, int month, int day) {
        mStart = new int[]{year, month, day};
    }

    /** Last day that can be picked; month is 1-12. */
    public void setRangeEnd(int year, int month, int day) {
        mEnd = new int[]{year, month, day};
    }

    /** Day shown when the dialog opens; month is 1-12. */
    public void setSelectedItem(int year, int month, int day) {
        mSelected = new int[]{year, month, day};
    }

    /** Colour of the confirm button. */
    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    /** Colour of the chosen values (the platform picker draws them with its theme). */
    public void setSelectedTextColor(int color) {
    }

    /** Colour of the other values (the platform picker draws them with its theme). */
    public void setUnSelectedTextColor(int color) {
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    /** Opens the dialog on the selected day, kept inside the range. */
    public void show() {
        long min = millis(mStart);
        long max = millis(mEnd);
        long selected = Math.max(min, Math.min(max, millis(mSelected)));
        Calendar open = Calendar.getInstance();
        open.setTimeInMillis(selected);
        DatePickerDialog dialog = new DatePickerDialog(mActivity, (view, year, month, dayOfMonth) ->
                mListener.onDatePicked(String.valueOf(year), String.valueOf(month + 1), String.valueOf(dayOfMonth)),
                open.get(Calendar.YEAR), open.get(Calendar.MONTH), open.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(min);
        dialog.getDatePicker().setMaxDate(max);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", dialog);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mSubmitTextColor);
    }

    private static long millis(int[] ymd) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(ymd[0], ymd[1] - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(ymd[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTimeInMillis();
    }
}
