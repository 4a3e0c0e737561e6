package com.rentarel.anker.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class LoadImageUtils {

    private LoadImageUtils() {
    }

    /**
     * Loads the image at url into the view with Glide. placeholder (0 = none) shows while loading
     * and when the load fails or the url is null. Does nothing for a destroyed activity.
     */
    public static void glideLoadImage(Context context, String url, int placeholder, ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder)
                .error(placeholder).fallback(placeholder)).into(imageView);
    }
}
