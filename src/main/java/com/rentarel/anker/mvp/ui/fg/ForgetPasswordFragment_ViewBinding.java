/*
 * Attaches ForgetPasswordFragment's seven view fields to the views with matching ids in the given
 * root, and forwards clicks on the code view and the submit button to onViewClicked. Each lookup
 * fails with an exception naming the field if the id is missing or the view has another type.
 * unbind may run only once: it nulls every field and removes both click listeners. It keeps
 * references to the two clickable views only for that purpose.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentarel.anker.R;
import com.velvilor.widget.XEditText;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  /**
   * Stored only so unbind can clear this view's click listener; fragmentForgetPasswordBtnView
   * serves the same purpose for the submit button.
   */
  private View fragmentForgetPasswordCodeView;

  private View fragmentForgetPasswordBtnView;

  @UiThread
  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mFragmentForgetPasswordEtPhone = Utils.findRequiredViewAsType(source, R.id.fragment_forget_password_et_phone, "field 'mFragmentForgetPasswordEtPhone'", XEditText.class);
    target.mFragmentForgetPasswordEtCode = Utils.findRequiredViewAsType(source, R.id.fragment_forget_password_et_code, "field 'mFragmentForgetPasswordEtCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_forget_password_code, "field 'mFragmentForgetPasswordCode' and method 'onViewClicked'");
    // castView checks the view already found against AppCompatTextView, so the code view must have
    // that type in the layout.
    target.mFragmentForgetPasswordCode = Utils.castView(view, R.id.fragment_forget_password_code, "field 'mFragmentForgetPasswordCode'", AppCompatTextView.class);
    fragmentForgetPasswordCodeView = view;
    // Further clicks are dropped until the listener re-enables itself on the main thread, so a
    // double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFragmentForgetPasswordEtPsd = Utils.findRequiredViewAsType(source, R.id.fragment_forget_password_et_psd, "field 'mFragmentForgetPasswordEtPsd'", XEditText.class);
    target.mFragmentForgetPasswordEtAgain = Utils.findRequiredViewAsType(source, R.id.fragment_forget_password_et_again, "field 'mFragmentForgetPasswordEtAgain'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_forget_password_btn, "field 'mFragmentForgetPasswordBtn' and method 'onViewClicked'");
    target.mFragmentForgetPasswordBtn = Utils.castView(view, R.id.fragment_forget_password_btn, "field 'mFragmentForgetPasswordBtn'", AppCompatButton.class);
    fragmentForgetPasswordBtnView = view;
    // The submit button gets the same debouncing, so one quick double tap sends one
    // password-change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // target serves as the bound flag: it is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentForgetPasswordEtPhone = null;
    target.mFragmentForgetPasswordEtCode = null;
    target.mFragmentForgetPasswordCode = null;
    target.mFragmentForgetPasswordEtPsd = null;
    target.mFragmentForgetPasswordEtAgain = null;
    target.mFragmentForgetPasswordBtn = null;
    target.mTvTag = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the fragment.
    fragmentForgetPasswordCodeView.setOnClickListener(null);
    fragmentForgetPasswordCodeView = null;
    fragmentForgetPasswordBtnView.setOnClickListener(null);
    fragmentForgetPasswordBtnView = null;
  }
}
