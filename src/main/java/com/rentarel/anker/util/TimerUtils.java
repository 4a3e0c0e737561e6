package com.rentarel.anker.util;

import java.util.Calendar;

public class TimerUtils {

    private TimerUtils() {
    }

    /**
     * Today's date on the device: {year, month (1-12), day of month}.
     */
    public static int[] getSystemData() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
