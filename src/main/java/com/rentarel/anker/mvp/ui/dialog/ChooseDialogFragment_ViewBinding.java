/*
 * Connects ChooseDialogFragment's annotated fields to views found by id in the inflated layout,
 * and routes clicks on both buttons to its onViewClicked. The constructor fills every field and
 * fails if an id is missing or the view has the wrong type. unbind reverses this once, clearing
 * the fields and detaching the two click listeners it kept references to.
 */
package com.rentarel.anker.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentarel.anker.R;

public class ChooseDialogFragment_ViewBinding implements Unbinder {
  private ChooseDialogFragment target;

  /**
   * Kept only so that unbind can detach the click listener; chooseBtnConfirmView serves the same
   * purpose for the confirm button.
   */
  private View chooseBtnCancelView;

  private View chooseBtnConfirmView;

  @UiThread
  public ChooseDialogFragment_ViewBinding(final ChooseDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the view is absent or has the
    // wrong type.
    target.mChooseTvTitle = Utils.findRequiredViewAsType(source, R.id.choose_tv_title, "field 'mChooseTvTitle'", TextView.class);
    target.mChooseTvMsg = Utils.findRequiredViewAsType(source, R.id.choose_tv_msg, "field 'mChooseTvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_btn_cancel, "field 'mChooseBtnCancel' and method 'onViewClicked'");
    target.mChooseBtnCancel = Utils.castView(view, R.id.choose_btn_cancel, "field 'mChooseBtnCancel'", TextView.class);
    chooseBtnCancelView = view;
    // The debouncing listener drops further clicks until its posted re-enable runs on the main
    // thread, so a fast double tap does not call onViewClicked, and dismiss, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_btn_confirm, "field 'mChooseBtnConfirm' and method 'onViewClicked'");
    target.mChooseBtnConfirm = Utils.castView(view, R.id.choose_btn_confirm, "field 'mChooseBtnConfirm'", TextView.class);
    chooseBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChooseTvTag = Utils.findRequiredView(source, R.id.choose_tv_tag, "field 'mChooseTvTag'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDialogFragment target = this.target;
    // target serves as the bound flag: it is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseTvTitle = null;
    target.mChooseTvMsg = null;
    target.mChooseBtnCancel = null;
    target.mChooseBtnConfirm = null;
    target.mChooseTvTag = null;

    chooseBtnCancelView.setOnClickListener(null);
    chooseBtnCancelView = null;
    chooseBtnConfirmView.setOnClickListener(null);
    chooseBtnConfirmView = null;
  }
}
