/*
 * Binds the views of the second registration screen to fields on a RegisterSecondFragment and
 * sends clicks on the code text view and the submit button to the fragment's onViewClicked. The
 * constructor looks up each view by id inside the source view, and each lookup throws if the id is
 * missing or the view has another type. It also keeps the two clickable views so unbind can remove
 * their listeners. unbind nulls every bound field and detaches both listeners; it may run only
 * once, because it clears target and a second call throws.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentarel.anker.R;
import com.velvilor.widget.XEditText;

public class RegisterSecondFragment_ViewBinding implements Unbinder {
  private RegisterSecondFragment target;

  /**
   * Keeps the code text view so unbind can take its click listener off again.
   */
  private View view7f0801ab;

  /**
   * Keeps the submit button so unbind can take its click listener off again.
   */
  private View view7f08018d;

  @UiThread
  public RegisterSecondFragment_ViewBinding(final RegisterSecondFragment target, View source) {
    this.target = target;

    View view;
    target.mFragmentRegisterSecondEtPhone = Utils.findRequiredViewAsType(source, R.id.fragment_register_second_et_phone, "field 'mFragmentRegisterSecondEtPhone'", XEditText.class);
    target.mFragmentRegisterSecondEtCode = Utils.findRequiredViewAsType(source, R.id.fragment_register_second_et_code, "field 'mFragmentRegisterSecondEtCode'", XEditText.class);
    // One lookup serves both the field and the click handler, so the view is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.fragment_register_second_code, "field 'mFragmentRegisterSecondCode' and method 'onViewClicked'");
    target.mFragmentRegisterSecondCode = Utils.castView(view, R.id.fragment_register_second_code, "field 'mFragmentRegisterSecondCode'", AppCompatTextView.class);
    view7f0801ab = view;
    // The debouncing listener collapses rapid repeated taps into one call. Both clickable views
    // call the same onViewClicked, so the fragment must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFragmentRegisterSecondEtPsd = Utils.findRequiredViewAsType(source, R.id.fragment_register_second_et_psd, "field 'mFragmentRegisterSecondEtPsd'", XEditText.class);
    target.mFragmentRegisterSecondEtAgain = Utils.findRequiredViewAsType(source, R.id.fragment_register_second_et_again, "field 'mFragmentRegisterSecondEtAgain'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_register_second_btn, "field 'mFragmentRegisterSecondBtn' and method 'onViewClicked'");
    target.mFragmentRegisterSecondBtn = Utils.castView(view, R.id.fragment_register_second_btn, "field 'mFragmentRegisterSecondBtn'", AppCompatButton.class);
    view7f08018d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFragmentRegisterSecondCb = Utils.findRequiredViewAsType(source, R.id.fragment_register_second_cb, "field 'mFragmentRegisterSecondCb'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSecondFragment target = this.target;
    // target doubles as the "still bound" flag, so a second unbind fails here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentRegisterSecondEtPhone = null;
    target.mFragmentRegisterSecondEtCode = null;
    target.mFragmentRegisterSecondCode = null;
    target.mFragmentRegisterSecondEtPsd = null;
    target.mFragmentRegisterSecondEtAgain = null;
    target.mFragmentRegisterSecondBtn = null;
    target.mFragmentRegisterSecondCb = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable after unbind.
    view7f0801ab.setOnClickListener(null);
    view7f0801ab = null;
    view7f08018d.setOnClickListener(null);
    view7f08018d = null;
  }
}
