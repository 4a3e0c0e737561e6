package com.rentarel.anker.base.fragment;

import com.rentarel.anker.base.presenter.AbstractPresenter;
import com.rentarel.anker.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for BaseMVPFragment. It assigns fields directly, so mPresenter and mDataManager
 * must stay non-private.
 */
public final class BaseMVPFragment_MembersInjector<T extends AbstractPresenter>
    implements MembersInjector<BaseMVPFragment<T>> {
  private final Provider<T> mPresenterProvider;
  private final Provider<DataManager> mDataManagerProvider;

  public BaseMVPFragment_MembersInjector(
      Provider<T> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static <T extends AbstractPresenter> MembersInjector<BaseMVPFragment<T>> create(
      Provider<T> mPresenterProvider, Provider<DataManager> mDataManagerProvider) {
    return new BaseMVPFragment_MembersInjector<T>(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(BaseMVPFragment<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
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
