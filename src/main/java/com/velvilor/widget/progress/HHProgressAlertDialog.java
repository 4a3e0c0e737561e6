/*
 * Builds the whole view in the constructor: a centred vertical box on a rounded, translucent black
 * background, holding a 40dp spinner and a white 14sp label 12dp below it. Only the label is kept
 * as a field, so setLoadingText can change it later. Every size goes through dp, so the layout
 * scales with screen density.
 */
package com.velvilor.widget.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinning ProgressBar above a line of text. Its view is built in code. It can
 * be cancelled with Back but not by a touch outside.
 */
public class HHProgressAlertDialog extends Dialog {

    private final TextView mLoadingText;

    public HHProgressAlertDialog(Context context) {
        super(context);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        // Keeps the box from shrinking to the spinner's width when the text is short or empty.
        content.setMinimumWidth(dp(context, 120));
        GradientDrawable background = new GradientDrawable();
        // The alpha byte 0xCC (204 of 255) makes the black about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        content.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        mLoadingText = new TextView(context);
        mLoadingText.setTextColor(Color.WHITE);
        mLoadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mLoadingText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(context, 12);
        content.addView(mLoadingText, textParams);

        setContentView(content);
        // Clears the dialog's default window background, so only the rounded box shows and no
        // rectangle appears behind its corners.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    /**
     * Text under the spinner; may be set before or after show().
     */
    public void setLoadingText(String text) {
        mLoadingText.setText(text);
    }

    private static int dp(Context context, float value) {
        // applyDimension returns a float, and the cast truncates it: 20dp at density 2.625 is
        // 52.5, which becomes 52 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
