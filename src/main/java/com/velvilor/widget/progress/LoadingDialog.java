package com.velvilor.widget.progress;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 加载框dialog
 * <p>
 */

public class LoadingDialog {

    private HHProgressAlertDialog progressAlertDialog;

    /**
     * Held weakly so this wrapper does not keep the Context alive; get() may return null once it
     * is collected.
     */
    private WeakReference<Context> contextWeakReference;

    public LoadingDialog(Context context, boolean cancel) {
        contextWeakReference = new WeakReference<Context>(context);
        init(cancel);
    }

    /**
     * 创建加载框
     * <p>
     * <p>
     *
     * @param cancel false or true
     */
    private void init(boolean cancel) {
        progressAlertDialog = new HHProgressAlertDialog(contextWeakReference.get());
        progressAlertDialog.setCancelable(cancel);//点击加载框以外的区域
    }

    /**
     * 显示加载框
     * <p>
     * <p>
     */
    public void showProgress(String str) {
        if (progressAlertDialog != null) {
            if (!progressAlertDialog.isShowing()) {
                progressAlertDialog.show();
                // Text is set only when the dialog is newly shown, so a call while it is visible
                // keeps the old text.
                progressAlertDialog.setLoadingText(str);
            }
        } else {
            // Rebuilt dialogs are always cancelable, whatever the constructor flag; the recursive
            // call then takes the first branch. Once destroyed or collected, the context is gone
            // and nothing is shown.
            if (contextWeakReference.get() == null) {
                return;
            }
            progressAlertDialog = new HHProgressAlertDialog(contextWeakReference.get());
            progressAlertDialog.setCancelable(true);
            showProgress(str);
        }
    }

    /**
     * 关闭加载框
     * <p>
     * <p>
     */
    public void dismissProgress() {
        if (progressAlertDialog != null) {
            if (progressAlertDialog.isShowing()) {
                progressAlertDialog.dismiss();
            }
        }
    }

    /**
     * 销毁
     */
    public void destroyProgress() {
        dismissProgress();
        progressAlertDialog = null;
        contextWeakReference.clear();
    }

}
