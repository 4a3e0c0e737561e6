/*
 * Stand-in for the photo viewer dialog (com.example.wpl.photoviewdemo.PicShowDialog), not served
 * here: a full-screen dialog paging through the big images, one ImageView per URL filled by the
 * caller's LoadImg (the app loads with Glide), a "n/total" counter, tap to close. Written from the
 * app's callers (JsAndJavaInteractive).
 */
package com.example.wpl.photoviewdemo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/** Shows a list of images full screen, starting at a given one. */
public class PicShowDialog extends Dialog {

    /** Loads one URL into one ImageView. */
    public interface LoadImg {
        void load(String url, ImageView imageView);
    }

    private final List<String> mUrls;
    private final LoadImg mLoadImg;
    private final ViewPager mPager;
    private final TextView mCounter;

    /**
     * @param urls  the images, in order
     * @param index the one shown first (kept inside the list)
     */
    public PicShowDialog(Context context, List<String> urls, int index, LoadImg loadImg) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mUrls = urls;
        mLoadImg = loadImg;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        root.addView(mPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mCounter = new TextView(context);
        mCounter.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams counterParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        counterParams.bottomMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.addView(mCounter, counterParams);
        setContentView(root);

        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dismiss());
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                mLoadImg.load(mUrls.get(position), image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        int start = mUrls.isEmpty() ? 0 : Math.max(0, Math.min(index, mUrls.size() - 1));
        mPager.setCurrentItem(start, false);
        showCounter(start);
    }

    /** Position of the image on screen. */
    public int getCurrentIndex() {
        return mPager.getCurrentItem();
    }

    private void showCounter(int position) {
        mCounter.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }
}
