/*
 * Binds the type text view and the submit button of a RegisterFirstFragment and sends clicks on
 * both to its onViewClicked. Each view is stored on the target and kept here so that unbind can
 * remove its listener and then clear the references. unbind can run only once per instance.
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

public class RegisterFirstFragment_ViewBinding implements Unbinder {
  private RegisterFirstFragment target;

  /**
   * Kept only so unbind can detach the type text view's listener; the next field does the same for
   * the button.
   */
  private View view2131230896;

  private View view2131230888;

  @UiThread
  public RegisterFirstFragment_ViewBinding(final RegisterFirstFragment target, View source) {
    this.target = target;

    View view;
    view =
        Utils.findRequiredView(
            source, R.id.fragment_register_tv_type, "field 'mFragmentRegisterTvType' and method 'onViewClicked'");
    target.mFragmentRegisterTvType = Utils.castView(view, R.id.fragment_register_tv_type, "field 'mFragmentRegisterTvType'", AppCompatTextView.class);
    view2131230896 = view;
    // Both listeners forward to the same onViewClicked, which switches on the view id, and
    // debouncing drops a second tap that comes before the first is handled.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view =
        Utils.findRequiredView(
            source, R.id.fragment_register_btn, "field 'mFragmentRegisterBtn' and method 'onViewClicked'");
    target.mFragmentRegisterBtn = Utils.castView(view, R.id.fragment_register_btn, "field 'mFragmentRegisterBtn'", AppCompatButton.class);
    view2131230888 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFirstFragment target = this.target;
    // target is cleared first, so a repeated unbind throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentRegisterTvType = null;
    target.mFragmentRegisterBtn = null;

    // Removing the listeners drops their references to the fragment held by the views.
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
  }
}
