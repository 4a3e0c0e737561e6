/*
 * Attaches WebFragment's two views from the inflated layout to its fields and clears them again on
 * unbind.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.anker.R;
import com.velvilor.widget.web.MyWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  @UiThread
  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, so the layout must
    // contain both ids.
    target.mFragWeb = Utils.findRequiredViewAsType(source, R.id.frag_web, "field 'mFragWeb'", MyWebView.class);
    target.mFragSrl = Utils.findRequiredViewAsType(source, R.id.frag_srl, "field 'mFragSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragWeb = null;
    target.mFragSrl = null;
  }
}
