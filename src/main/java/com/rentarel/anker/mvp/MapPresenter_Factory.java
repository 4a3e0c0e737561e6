/*
 * Dagger factory that builds MapPresenter instances. get asks the DataManager provider each time
 * it is called and returns a new presenter, while newMapPresenter builds one directly from a
 * DataManager the caller supplies.
 */
package com.rentarel.anker.mvp;

import com.rentarel.anker.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapPresenter_Factory implements Factory<MapPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MapPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MapPresenter get() {
    return new MapPresenter(dataManagerProvider.get());
  }

  public static Factory<MapPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new MapPresenter_Factory(dataManagerProvider);
  }

  public static MapPresenter newMapPresenter(DataManager dataManager) {
    return new MapPresenter(dataManager);
  }
}
