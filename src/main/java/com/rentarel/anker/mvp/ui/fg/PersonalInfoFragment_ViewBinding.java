/*
 * Binds the views of a PersonalInfoFragment layout to that fragment's fields, routes clicks on
 * five of those views to its onViewClicked, and undoes all of it in unbind. The constructor looks
 * up each view by id under the source view, casts it to the field's type and stores it on the
 * target. For each clickable view it also keeps the view in a private field, so that unbind can
 * later detach the listener. Construction must come before unbind, and unbind works once per
 * instance: a second call throws because target has already been nulled.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentarel.anker.R;
import com.velvilor.widget.NiceImageView;
import com.velvilor.widget.XEditText;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private PersonalInfoFragment target;

  /**
   * Holds the fragment_info_iv view only so unbind can remove its click listener; the four fields
   * below do the same for the birth, address, xueli and submit-button views.
   */
  private View view2131230851;

  private View view2131230860;

  private View view2131230859;

  private View view2131230864;

  private View view2131230847;

  @UiThread
  public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string is what its error
    // message uses to name the field and method involved.
    view =
        Utils.findRequiredView(
            source, R.id.fragment_info_iv, "field 'mFragmentInfoIv' and method 'onViewClicked'");
    // castView checks the found view against the given class and fails with the same field
    // description if the type does not match the layout.
    target.mFragmentInfoIv = Utils.castView(view, R.id.fragment_info_iv, "field 'mFragmentInfoIv'", NiceImageView.class);
    view2131230851 = view;
    // The debouncing listener ignores a click that arrives before an earlier click has been
    // handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // Every clickable view forwards to the same onViewClicked with the clicked view, so
            // the fragment must tell them apart by view id.
            target.onViewClicked(p0);
          }
        });
    // Views with no click handler are found and cast in a single call, and no reference is kept,
    // because unbind only needs to null the target field.
    target.mFragmentInfoEtName =
        Utils.findRequiredViewAsType(
            source, R.id.fragment_info_et_name, "field 'mFragmentInfoEtName'", XEditText.class);
    target.mFragmentInfoPhone =
        Utils.findRequiredViewAsType(
            source, R.id.fragment_info_phone, "field 'mFragmentInfoPhone'", XEditText.class);
    view =
        Utils.findRequiredView(
            source, R.id.fragment_info_tv_birth, "field 'mFragmentInfoTvBirth' and method 'onViewClicked'");
    target.mFragmentInfoTvBirth =
        Utils.castView(view, R.id.fragment_info_tv_birth,"field 'mFragmentInfoTvBirth'", AppCompatTextView.class);
    view2131230860 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    target.mFragmentInfoRbMan =
        Utils.findRequiredViewAsType(
            source, R.id.fragment_info_rb_man, "field 'mFragmentInfoRbMan'", AppCompatRadioButton.class);
    target.mFragmentInfoWomen =
        Utils.findRequiredViewAsType(source, R.id.fragment_info_women, "field 'mFragmentInfoWomen'", AppCompatRadioButton.class);
    target.mFragmentInfoRgSex =
        Utils.findRequiredViewAsType(source, R.id.fragment_info_rg_sex, "field 'mFragmentInfoRgSex'", RadioGroup.class);
    target.mFragmentInfoEtCard =
        Utils.findRequiredViewAsType(source, R.id.fragment_info_et_card, "field 'mFragmentInfoEtCard'", XEditText.class);
    target.mFragmentInfoRlCard =
        Utils.findRequiredViewAsType(source,  R.id.fragment_info_rl_card, "field 'mFragmentInfoRlCard'", RelativeLayout.class);
    view =
        Utils.findRequiredView(source, R.id.fragment_info_tv_address, "field 'mFragmentInfoTvAddress' and method 'onViewClicked'");
    target.mFragmentInfoTvAddress = Utils.castView(view, R.id.fragment_info_tv_address, "field 'mFragmentInfoTvAddress'", AppCompatTextView.class);
    view2131230859 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    target.mFragmentInfoUser =
        Utils.findRequiredViewAsType(source, R.id.fragment_info_user, "field 'mFragmentInfoUser'", LinearLayout.class);
    target.mFragmentInfoTvUrgent =
        Utils.findRequiredViewAsType(source, R.id.fragment_info_tv_urgent, "field 'mFragmentInfoTvUrgent'", XEditText.class);
    target.mFragmentInfoTvContract =
        Utils.findRequiredViewAsType(source, R.id.fragment_info_tv_contract, "field 'mFragmentInfoTvContract'", XEditText.class);
    target.mFragmentInfoRbNo =
        Utils.findRequiredViewAsType(source, R.id.fragment_info_rb_no, "field 'mFragmentInfoRbNo'", AppCompatRadioButton.class);
    target.mFragmentInfoRbYes =
        Utils.findRequiredViewAsType(source, R.id.fragment_info_rb_yes, "field 'mFragmentInfoRbYes'", AppCompatRadioButton.class);
    target.mFragmentInfoRgHunfou =
        Utils.findRequiredViewAsType(source, R.id.fragment_info_rg_hunfou, "field 'mFragmentInfoRgHunfou'", RadioGroup.class);
    view =
        Utils.findRequiredView(source, R.id.fragment_info_tv_xueli, "field 'mFragmentInfoTvXueli' and method 'onViewClicked'");
    target.mFragmentInfoTvXueli = Utils.castView(view, R.id.fragment_info_tv_xueli, "field 'mFragmentInfoTvXueli'", AppCompatTextView.class);
    view2131230864 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    target.mFragmentInfoTvZhuzhi =
        Utils.findRequiredViewAsType(source, R.id.fragment_info_tv_zhuzhi, "field 'mFragmentInfoTvZhuzhi'", XEditText.class);
    target.mFragmentInfoTvNo =
        Utils.findRequiredViewAsType(source, R.id.fragment_info_tv_no, "field 'mFragmentInfoTvNo'", XEditText.class);
    target.mFragmentInfoChoose =
        Utils.findRequiredViewAsType(source, R.id.fragment_info_choose, "field 'mFragmentInfoChoose'", LinearLayout.class);
    view =
        Utils.findRequiredView(source, R.id.fragment_info_btn, "field 'mFragmentInfoBtn' and method 'onViewClicked'");
    target.mFragmentInfoBtn = Utils.castView(view, R.id.fragment_info_btn, "field 'mFragmentInfoBtn'", AppCompatButton.class);
    view2131230847 = view;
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
    // The field is copied to a local and cleared before any other work, so a second unbind sees
    // null and stops at the check below.
    PersonalInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding on to views after this binding is
    // released.
    target.mFragmentInfoIv = null;
    target.mFragmentInfoEtName = null;
    target.mFragmentInfoPhone = null;
    target.mFragmentInfoTvBirth = null;
    target.mFragmentInfoRbMan = null;
    target.mFragmentInfoWomen = null;
    target.mFragmentInfoRgSex = null;
    target.mFragmentInfoEtCard = null;
    target.mFragmentInfoRlCard = null;
    target.mFragmentInfoTvAddress = null;
    target.mFragmentInfoUser = null;
    target.mFragmentInfoTvUrgent = null;
    target.mFragmentInfoTvContract = null;
    target.mFragmentInfoRbNo = null;
    target.mFragmentInfoRbYes = null;
    target.mFragmentInfoRgHunfou = null;
    target.mFragmentInfoTvXueli = null;
    target.mFragmentInfoTvZhuzhi = null;
    target.mFragmentInfoTvNo = null;
    target.mFragmentInfoChoose = null;
    target.mFragmentInfoBtn = null;

    // Each anonymous listener holds a reference to the fragment, so removing it from the view
    // keeps the view from keeping the fragment reachable.
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
  }
}
