/*
 * Shows a ZBar camera preview that scans QR codes, and ties starting and stopping the camera to
 * the fragment's start and stop. initEventAndData registers this fragment as the scanner's
 * delegate, so results, brightness changes and camera errors all arrive in the callbacks here. A
 * successful scan vibrates and parses the text as JSON into a CodeBean. If the bean has a plan id
 * or a place id, the fragment posts a CodeEvent on RxBus and finishes the activity. Otherwise, or
 * when parsing throws, a dialog lets the user scan again or leave.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.rentarel.anker.R;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.base.fragment.AbstractSimpleFragment;
import com.rentarel.anker.base.utils.LogUtil;
import com.rentarel.anker.base.utils.RxBus;
import com.rentarel.anker.event.CodeEvent;
import com.rentarel.anker.localbean.CodeBean;
import com.rentarel.anker.mvp.ui.dialog.ChooseDialogFragment;
import com.rentarel.anker.util.ToastTips;

public class ScanFragment extends AbstractSimpleFragment implements QRCodeView.Delegate {
    @BindView(R.id.scan_zbar)
    ZBarView mScanZbar;


    public static ScanFragment getInstance() {
        return new ScanFragment();
    }

    @Override
    public void onStart() {
        // The camera must be running before spotting starts, and both run before super.onStart.
        mScanZbar.startCamera();
        mScanZbar.startSpotAndShowRect();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Stopping the camera on stop frees it while the screen is hidden; onStart restarts it.
        mScanZbar.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Releases the scanner before the base class tears down the view.
        mScanZbar.onDestroy();
        super.onDestroyView();
    }

    @Override
    protected void initEventAndData() {
        mScanZbar.setDelegate(this);
    }


    /**
     * 执行震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) _mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // The duration is in milliseconds, so this gives a short buzz as feedback for a scan.
        vibrator.vibrate(200);
    }


    /**
     * 提示框
     */
    private void dialog() {

        // Confirm restarts spotting on the same screen. Cancel closes the whole hosting activity.
        ChooseDialogFragment.getInstance(null, null)
                .setConfirmMsg("再次扫描")
                .setCancelMsg("退出")
                .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                    @Override
                    public void confirm() {
                        mScanZbar.startSpot();
                    }

                    @Override
                    public void cancel() {
                        _mActivity.finish();
                    }
                })
                .setMessage("非官方二维码")
                .show(_mActivity.getSupportFragmentManager(), "_code_dialog");
    }

    // 这里是扫描工具使用的相机回调
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        LogUtil.e("result", result + "");
        try {
            // Gson throws on text that is not valid JSON, and the catch below turns that into the
            // same dialog as an unusable bean.
            final CodeBean bean = APP.getAppComponent().getGSon().fromJson(result, CodeBean.class);
            // 如果是正常的数据
            if (bean != null) {
                // 使用RxBus通知数据
                if (!TextUtils.isEmpty(bean.getPlanId()) ||
                        !TextUtils.isEmpty(bean.getPlaceId())
                ) {
                    // Either id is enough. For example, an empty planId with a non-empty placeId
                    // still posts the event and closes the screen.
                    RxBus.getDefault().post(new CodeEvent(bean, APP.sCode));
                    _mActivity.finish();
                } else dialog();
            } else dialog();
        } catch (Exception e) {
            dialog();
        }
    }

    // 环境变暗
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mScanZbar.getScanBoxView().getTipText();
        // The leading newline puts the warning on its own line below the existing tip.
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // Repeated dark callbacks would otherwise append the warning again each time.
            if (!tipText.contains(ambientBrightnessTip)) {
                mScanZbar.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the text at the start of the warning. "Scan\n" plus the warning becomes
                // "Scan", and anything after the warning is dropped too.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mScanZbar.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastTips.showTip("打开相机出错");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_scan;
    }
}
