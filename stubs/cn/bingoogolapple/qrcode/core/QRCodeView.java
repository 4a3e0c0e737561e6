/*
 * Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core.QRCodeView), not served here: the base of
 * the scanner views. The camera is a device and this stand-in cannot decode images: the host
 * (a real camera pipeline, or a test) hands a decoded text in with onDecoded(String), which reaches
 * the Delegate only while spotting.
 * Written from the app's callers (ScanFragment).
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Scanner view: a camera preview area with a scan box on top. State: camera open or not, spotting
 * (recognising) or not. A success stops spotting until {@link #startSpot()} is called again.
 */
public abstract class QRCodeView extends FrameLayout {

    /** Receives the scanner's results; called on the main thread. */
    public interface Delegate {
        /** A code was recognised while spotting. */
        void onScanQRCodeSuccess(String result);

        /** The light around the camera went dark or bright again. */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        /** The camera could not be opened (no camera permission). */
        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView mScanBoxView;
    private Delegate mDelegate;
    private boolean mCameraOpen;
    private boolean mSpotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(View.GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** Opens the camera (the host asks for the CAMERA permission first). */
    public void startCamera() {
        mCameraOpen = true;
    }

    /** Stops spotting, hides the scan box and closes the camera. */
    public void stopCamera() {
        stopSpotAndHiddenRect();
        mCameraOpen = false;
    }

    /** Starts recognising; has effect only while the camera is open (see {@link #startCamera()}). */
    public void startSpot() {
        mSpotting = mCameraOpen;
    }

    /** Stops recognising; the camera stays open. */
    public void stopSpot() {
        mSpotting = false;
    }

    /** Shows the scan box and starts recognising. */
    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(View.VISIBLE);
    }

    /** Stops recognising and hides the scan box. */
    public void stopSpotAndHiddenRect() {
        stopSpot();
        mScanBoxView.setVisibility(View.GONE);
    }

    /** Closes the camera and forgets the delegate. */
    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public boolean isSpotting() {
        return mSpotting;
    }

    /**
     * Hands in a text decoded from the camera's picture (call on the main thread). Ignored unless
     * the view is spotting; otherwise spotting stops and the delegate gets the text.
     *
     * @return whether the text was delivered
     */
    public boolean onDecoded(String result) {
        if (!mSpotting) {
            return false;
        }
        mSpotting = false;
        mDelegate.onScanQRCodeSuccess(result);
        return true;
    }
}
