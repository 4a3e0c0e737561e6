/*
 * Dagger factory that builds PersonalPresenter instances. get pulls a DataManager from the
 * provider on every call and returns a new presenter each time, while newPersonalPresenter builds
 * one directly from a DataManager the caller passes in.
 */
package com.rentarel.anker.mvp;

import com.rentarel.anker.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalPresenter_Factory implements Factory<PersonalPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PersonalPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PersonalPresenter get() {
    return new PersonalPresenter(dataManagerProvider.get());
  }

  public static Factory<PersonalPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new PersonalPresenter_Factory(dataManagerProvider);
  }

  public static PersonalPresenter newPersonalPresenter(DataManager dataManager) {
    return new PersonalPresenter(dataManager);
  }
}
