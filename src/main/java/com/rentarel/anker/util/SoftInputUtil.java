/*
 * Hides the on-screen keyboard by asking the input method service about the given view's window.
 */
package com.rentarel.anker.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtil {

    private SoftInputUtil() {
    }

    /**
     * Hides the keyboard that the view's window shows.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to the view's window; flags 0 sets no extra hide
        // conditions.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
