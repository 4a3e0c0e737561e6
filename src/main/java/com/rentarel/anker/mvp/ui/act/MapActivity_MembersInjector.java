/*
 * Supplies MapActivity's presenter and data manager. The providers are held from construction, and
 * each injectMembers call takes one value from each and passes it to the base class's static
 * inject helpers, presenter first.
 */
package com.rentarel.anker.mvp.ui.act;

import com.rentarel.anker.base.activity.BaseMVPActivity_MembersInjector;
import com.rentarel.anker.core.DataManager;
import com.rentarel.anker.mvp.MapPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  private final Provider<MapPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public MapActivity_MembersInjector(
      Provider<MapPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * A static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<MapActivity> create(
      Provider<MapPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new MapActivity_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  @Override
  public void injectMembers(MapActivity instance) {
    // The providers are queried on every call, so whether the same presenter is reused depends on
    // how the presenter provider is scoped.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
