/*
 * Binds the scan_zbar view to ScanFragment.mScanZbar, throwing at construction if that view is
 * missing or not a ZBarView, and clears the field again on unbind.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.rentarel.anker.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  @UiThread
  public ScanFragment_ViewBinding(ScanFragment target, View source) {
    this.target = target;

    target.mScanZbar = Utils.findRequiredViewAsType(source, R.id.scan_zbar, "field 'mScanZbar'", ZBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanZbar = null;
  }
}
