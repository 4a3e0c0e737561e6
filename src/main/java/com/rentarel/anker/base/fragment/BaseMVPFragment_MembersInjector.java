package com.rentarel.anker.base.fragment;

import com.rentarel.anker.base.presenter.AbstractPresenter;
import com.rentarel.anker.core.DataManager;

/**
 * Dagger injector for BaseMVPFragment. It assigns fields directly, so mPresenter and mDataManager
 * must stay non-private.
 */
public final class BaseMVPFragment_MembersInjector {
  private BaseMVPFragment_MembersInjector() {
  }

  public static <T extends AbstractPresenter> void injectMPresenter(
      BaseMVPFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static <T extends AbstractPresenter> void injectMDataManager(
      BaseMVPFragment<T> instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
