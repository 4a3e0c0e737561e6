package com.rentarel.anker.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.rentarel.anker.app.APP;

public class ToastTips {

    private ToastTips() {
    }

    /**
     * Shows a short toast on the application context; from another thread it is posted to the
     * main thread. Empty messages are not shown.
     */
    public static void showTip(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(APP.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(APP.getInstance(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
