/*
 * Connects LoginActivity to its layout. The constructor looks up four views by id, stores them in
 * the activity's fields and routes clicks on the two buttons to onViewClicked. unbind later clears
 * those fields and listeners. The button views are also kept here, so their listeners can still be
 * removed after the activity's fields are nulled.
 */
package com.rentarel.anker.mvp.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentarel.anker.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtnRView;

  private View loginBtnLView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, views are searched under the window's decor view, so this must run
    // after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw, and the quoted field and method names appear in the
    // message.
    view = Utils.findRequiredView(source, R.id.login_btn_r, "field 'mLoginBtnR' and method 'onViewClicked'");
    target.mLoginBtnR = Utils.castView(view, R.id.login_btn_r, "field 'mLoginBtnR'", AppCompatTextView.class);
    loginBtnRView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked; both
    // buttons share that one handler, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_l, "field 'mLoginBtnL' and method 'onViewClicked'");
    target.mLoginBtnL = Utils.castView(view, R.id.login_btn_l, "field 'mLoginBtnL'", AppCompatTextView.class);
    loginBtnLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginRlTop = Utils.findRequiredViewAsType(source, R.id.login_rl_top, "field 'mLoginRlTop'", RelativeLayout.class);
    target.mLoginRlContainer = Utils.findRequiredViewAsType(source, R.id.login_rl_container, "field 'mLoginRlContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind is rejected with an exception rather than silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginBtnR = null;
    target.mLoginBtnL = null;
    target.mLoginRlTop = null;
    target.mLoginRlContainer = null;

    loginBtnRView.setOnClickListener(null);
    loginBtnRView = null;
    loginBtnLView.setOnClickListener(null);
    loginBtnLView = null;
  }
}
