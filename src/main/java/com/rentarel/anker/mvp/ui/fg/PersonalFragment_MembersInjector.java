/*
 * Fills a PersonalFragment's presenter and data manager fields through the base fragment's static
 * injectors. It calls get() on each provider at every injectMembers call, and how the providers
 * are bound decides whether that gives a new or a shared instance.
 */
package com.rentarel.anker.mvp.ui.fg;

import com.rentarel.anker.base.fragment.BaseMVPFragment_MembersInjector;
import com.rentarel.anker.core.DataManager;
import com.rentarel.anker.mvp.PersonalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalFragment_MembersInjector implements MembersInjector<PersonalFragment> {
  private final Provider<PersonalPresenter> mPresenterProvider;

  private final Provider<DataManager> mDataManagerProvider;

  public PersonalFragment_MembersInjector(
      Provider<PersonalPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<PersonalFragment> create(
      Provider<PersonalPresenter> mPresenterProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new PersonalFragment_MembersInjector(mPresenterProvider, mDataManagerProvider);
  }

  /**
   * The presenter is set before the data manager, and both values come from the providers passed
   * to create or to the constructor.
   */
  @Override
  public void injectMembers(PersonalFragment instance) {
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMVPFragment_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
  }
}
