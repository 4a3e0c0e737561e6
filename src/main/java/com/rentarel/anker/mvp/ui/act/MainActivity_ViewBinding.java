/*
 * Connects MainActivity to its layout by finding the fragment container and the tab bar by id and
 * storing them in its fields; unbind clears both and refuses a second call.
 */
package com.rentarel.anker.mvp.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentarel.anker.R;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or is of another type.
    target.mMainFl = Utils.findRequiredViewAsType(source, R.id.main_fl, "field 'mMainFl'", FrameLayout.class);
    target.mCtlMainMenu = Utils.findRequiredViewAsType(source, R.id.ctl_main_menu, "field 'mCtlMainMenu'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainFl = null;
    target.mCtlMainMenu = null;
  }
}
