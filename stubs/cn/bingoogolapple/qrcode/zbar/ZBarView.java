/*
 * Stand-in for BGAQRCode's ZBar scanner view (cn.bingoogolapple.qrcode.zbar.ZBarView), not served
 * here. The camera is a device and no ZBar decoder is here: the view keeps the scanner's state
 * (camera open, spotting, scan box) and a host hands decoded texts in with onDecoded(String) (see
 * QRCodeView). Inflated from XML, hence the (Context, AttributeSet) constructor. Written from the
 * app's callers (ScanFragment, its layout).
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** QR code / bar code scanner view. */
public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
