/*
 * Reports whether the device has a network connection right now, based on the connectivity
 * service's active network.
 */
package com.rentarel.anker.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Whether the device has a connected network.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null; a network that exists but is still connecting also counts
        // as not connected.
        return info != null && info.isConnected();
    }
}
