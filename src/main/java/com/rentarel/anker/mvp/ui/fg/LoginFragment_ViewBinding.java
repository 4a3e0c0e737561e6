/*
 * Looks up the login screen's views by id inside a given root view, stores them in the fields of a
 * LoginFragment, and sends clicks on the login button and the forget text to its onViewClicked.
 * The constructor does all of this binding in one pass. unbind may run only once; it nulls those
 * fields and removes both click listeners.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentarel.anker.R;
import com.velvilor.widget.XEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Held only so that unbind can later remove the click listener from this same view; the
   * forget-text view below is kept for the same reason.
   */
  private View fragmentLoginBtnView;

  private View fragmentLoginTvForgetView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or the view has another type; the
    // quoted text names the field in that error.
    target.mFragmentLoginEtPhone = Utils.findRequiredViewAsType(source, R.id.fragment_login_et_phone, "field 'mFragmentLoginEtPhone'", XEditText.class);
    target.mFragmentLoginEtPsd = Utils.findRequiredViewAsType(source, R.id.fragment_login_et_psd, "field 'mFragmentLoginEtPsd'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_login_btn, "field 'mFragmentLoginBtn' and method 'onViewClicked'");
    target.mFragmentLoginBtn = Utils.castView(view, R.id.fragment_login_btn, "field 'mFragmentLoginBtn'", AppCompatButton.class);
    fragmentLoginBtnView = view;
    // The debouncing listener drops further clicks until a re-enable it posts to the view has run,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_tv_forget, "field 'mFragmentLoginTvForget' and method 'onViewClicked'");
    target.mFragmentLoginTvForget = Utils.castView(view, R.id.fragment_login_tv_forget, "field 'mFragmentLoginTvForget'", AppCompatTextView.class);
    fragmentLoginTvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFragmentLoginver = Utils.findRequiredViewAsType(source, R.id.fragment_login_ver, "field 'mFragmentLoginver'", TextView.class);
    target.fragmentLoginZc = Utils.findRequiredViewAsType(source, R.id.fragment_login_zc, "field 'fragmentLoginZc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Clearing target before resetting the fields makes a second unbind fail here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentLoginEtPhone = null;
    target.mFragmentLoginEtPsd = null;
    target.mFragmentLoginBtn = null;
    target.mFragmentLoginTvForget = null;
    target.mFragmentLoginver = null;
    target.fragmentLoginZc = null;

    fragmentLoginBtnView.setOnClickListener(null);
    fragmentLoginBtnView = null;
    fragmentLoginTvForgetView.setOnClickListener(null);
    fragmentLoginTvForgetView = null;
  }
}
