/*
 * Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core.ScanBoxView), not served here: the box
 * drawn over the camera preview with a hint text under it. Here a centred TextView showing the
 * hint inside a border. Written from the app's callers (ScanFragment).
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/** The scan box with its hint text. */
public class ScanBoxView extends TextView {

    /** Hint shown until the host sets another. */
    public static final String DEFAULT_TIP = "将二维码/条码放入框内，即可自动扫描";

    public ScanBoxView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(Math.max(1, pad / 12), Color.GREEN);
        setBackground(border);
        setText(DEFAULT_TIP);
    }

    public String getTipText() {
        return getText().toString();
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }
}
