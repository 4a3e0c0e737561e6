/*
 * Wires PersonalFragment's views into its fields from a root view and gives seven of them click
 * listeners. Views that only show data are found and cast in one step. Clickable views are found,
 * cast, kept in a private field and given a listener. This lets unbind() null every fragment field
 * and then detach each listener from the same view it was set on.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentarel.anker.R;
import com.velvilor.widget.NiceImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the profile header, the two order tabs and the order list. The company, info, password,
 * version, logout and both tab views send their clicks to onViewClicked, which switches on the id.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind(); any later call throws.
   */
  private PersonalFragment target;

  /**
   * These seven view fields exist only so unbind() can remove the listeners after the fragment's
   * own fields are nulled.
   */
  private View tvCompanyView;

  private View tvInfoView;

  private View tvUpdateView;

  private View tvVersionView;

  private View tvOutView;

  private View tvIngView;

  private View tvOverView;

  /**
   * This is the only constructor. The caller must pass the view the fragment inflated, and every
   * lookup below throws if its id is missing or the view has the wrong type.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, then cast for the field and kept for its
    // listener.
    View view;
    target.mFragmentPersonalIv = Utils.findRequiredViewAsType(source, R.id.fragment_personal_iv, "field 'mFragmentPersonalIv'", NiceImageView.class);
    target.mFragmentPersonalTvName = Utils.findRequiredViewAsType(source, R.id.fragment_personal_tv_name, "field 'mFragmentPersonalTvName'", AppCompatTextView.class);
    // Found as a plain View first, so the same object serves as both the typed field and the click
    // source; the description string names both uses in any error.
    view = Utils.findRequiredView(source, R.id.fragment_personal_tv_company, "field 'mFragmentPersonalTvCompany' and method 'onViewClicked'");
    target.mFragmentPersonalTvCompany = Utils.castView(view, R.id.fragment_personal_tv_company, "field 'mFragmentPersonalTvCompany'", AppCompatTextView.class);
    tvCompanyView = view;
    // ButterKnife's debouncing listener ignores clicks after one is accepted, across all such
    // listeners, until the main thread runs the re-enable it posts, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, the same object the matching field holds.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personal_tv_info, "field 'mFragmentPersonalTvInfo' and method 'onViewClicked'");
    target.mFragmentPersonalTvInfo = Utils.castView(view, R.id.fragment_personal_tv_info, "field 'mFragmentPersonalTvInfo'", AppCompatTextView.class);
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personal_tv_update, "field 'mFragmentPersonalTvUpdate' and method 'onViewClicked'");
    target.mFragmentPersonalTvUpdate = Utils.castView(view, R.id.fragment_personal_tv_update, "field 'mFragmentPersonalTvUpdate'", AppCompatTextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personal_tv_version, "field 'mFragmentPersonalTvVersion' and method 'onViewClicked'");
    target.mFragmentPersonalTvVersion = Utils.castView(view, R.id.fragment_personal_tv_version, "field 'mFragmentPersonalTvVersion'", AppCompatTextView.class);
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personal_tv_out, "field 'mFragmentPersonalTvOut' and method 'onViewClicked'");
    target.mFragmentPersonalTvOut = Utils.castView(view, R.id.fragment_personal_tv_out, "field 'mFragmentPersonalTvOut'", AppCompatTextView.class);
    tvOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, refresh layout and container get no listeners here; any behaviour they have is set
    // up by the fragment.
    target.mFragmentPersonalRv = Utils.findRequiredViewAsType(source, R.id.fragment_personal_rv, "field 'mFragmentPersonalRv'", RecyclerView.class);
    target.mFragmentPersonalSrl = Utils.findRequiredViewAsType(source, R.id.fragment_personal_srl, "field 'mFragmentPersonalSrl'", SmartRefreshLayout.class);
    target.mFragmentPersonalLl = Utils.findRequiredViewAsType(source, R.id.fragment_personal_ll, "field 'mFragmentPersonalLl'", LinearLayout.class);
    // The two tab views use the same handler as the menu entries, so switching tabs also goes
    // through onViewClicked.
    view = Utils.findRequiredView(source, R.id.fragment_personal_tv_ing, "field 'mFragmentPersonalTvIng' and method 'onViewClicked'");
    target.mFragmentPersonalTvIng = Utils.castView(view, R.id.fragment_personal_tv_ing, "field 'mFragmentPersonalTvIng'", AppCompatTextView.class);
    tvIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personal_tv_over, "field 'mFragmentPersonalTvOver' and method 'onViewClicked'");
    target.mFragmentPersonalTvOver = Utils.castView(view, R.id.fragment_personal_tv_over, "field 'mFragmentPersonalTvOver'", AppCompatTextView.class);
    tvOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFragmentPersonalTvTime = Utils.findRequiredViewAsType(source, R.id.fragment_personal_tv_time, "field 'mFragmentPersonalTvTime'", AppCompatTextView.class);
    // A plain TextView, unlike the other text fields, so code using it gets only TextView methods.
    target.fragment_personal_ver = Utils.findRequiredViewAsType(source, R.id.fragment_personal_ver, "field 'fragment_personal_ver'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // Clearing target first makes any later call fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment no longer holds any of the bound views.
    target.mFragmentPersonalIv = null;
    target.mFragmentPersonalTvName = null;
    target.mFragmentPersonalTvCompany = null;
    target.mFragmentPersonalTvInfo = null;
    target.mFragmentPersonalTvUpdate = null;
    target.mFragmentPersonalTvVersion = null;
    target.mFragmentPersonalTvOut = null;
    target.mFragmentPersonalRv = null;
    target.mFragmentPersonalSrl = null;
    target.mFragmentPersonalLl = null;
    target.mFragmentPersonalTvIng = null;
    target.mFragmentPersonalTvOver = null;
    target.mFragmentPersonalTvTime = null;
    target.fragment_personal_ver = null;

    // Listeners are removed through the stored views, since the fragment's fields were just
    // nulled; this drops each listener's reference to the fragment.
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    tvOutView.setOnClickListener(null);
    tvOutView = null;
    tvIngView.setOnClickListener(null);
    tvIngView = null;
    tvOverView.setOnClickListener(null);
    tvOverView = null;
  }
}
