/*
 * Binds the four views of the settings layout to SettingFragment fields, and sends clicks on the
 * avatar, the version row and the log-out text to its onViewClicked. Each required lookup throws
 * if the id is missing or the view has another type. The three clickable views are kept in fields
 * so unbind can remove their listeners. unbind nulls the fields, detaches the listeners, and
 * throws if it is called a second time.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentarel.anker.R;
import com.velvilor.widget.NiceImageView;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * This field and the two below it hold the clickable views only so that unbind can clear their
   * listeners.
   */
  private View ivLogoView;

  private View rlVersionView;

  private View tvOutView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fg_iv_logo, "field 'mFgIvLogo' and method 'onViewClicked'");
    target.mFgIvLogo = Utils.castView(view, R.id.fg_iv_logo, "field 'mFgIvLogo'", NiceImageView.class);
    ivLogoView = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call; the same
    // pattern repeats for the other two views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version text is only displayed, so it is bound without a click listener.
    target.mFgTvVersion = Utils.findRequiredViewAsType(source, R.id.fg_tv_version, "field 'mFgTvVersion'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.fg_rl_version, "field 'mFgRlVersion' and method 'onViewClicked'");
    target.mFgRlVersion = Utils.castView(view, R.id.fg_rl_version, "field 'mFgRlVersion'", RelativeLayout.class);
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_tv_out, "field 'mFgTvOut' and method 'onViewClicked'");
    target.mFgTvOut = Utils.castView(view, R.id.fg_tv_out, "field 'mFgTvOut'", AppCompatTextView.class);
    tvOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFgIvLogo = null;
    target.mFgTvVersion = null;
    target.mFgRlVersion = null;
    target.mFgTvOut = null;

    // Detaching the listeners drops their references to the fragment once the bindings are
    // cleared.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    tvOutView.setOnClickListener(null);
    tvOutView = null;
  }
}
