/*
 * Injects a PersonalFragment from a parent AppComponent. build() requires that parent.
 * initialize() adapts the parent's getDataManager() into a Provider, feeds it to the presenter
 * factory and gives both providers to the fragment's members injector. inject() then runs that
 * injector on the fragment it is given.
 */
package com.rentarel.anker.dagger.component;

import com.rentarel.anker.core.DataManager;
import com.rentarel.anker.dagger.module.FragmentModule;
import com.rentarel.anker.mvp.PersonalPresenter;
import com.rentarel.anker.mvp.PersonalPresenter_Factory;
import com.rentarel.anker.mvp.ui.fg.PersonalFragment;
import com.rentarel.anker.mvp.ui.fg.PersonalFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hand-written in the shape Dagger generates for FragmentComponent. DataManager comes from the
 * AppComponent dependency (the shared singleton); each injection gets a new PersonalPresenter.
 * Nothing injected here asks for the Activity, so FragmentModule is accepted but not used.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<DataManager> getDataManagerProvider;

  private Provider<PersonalPresenter> personalPresenterProvider;

  private MembersInjector<PersonalFragment> personalFragmentMembersInjector;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached in this component, so any sharing comes only from what the AppComponent
   * itself returns.
   */
  private void initialize(final Builder builder) {
    this.getDataManagerProvider = new AppComponentGetDataManager(builder.appComponent);
    this.personalPresenterProvider = PersonalPresenter_Factory.create(getDataManagerProvider);
    // The same DataManager provider goes to both the presenter factory and the injector, so the
    // fragment and its presenter get DataManager by the same path.
    this.personalFragmentMembersInjector =
        PersonalFragment_MembersInjector.create(personalPresenterProvider, getDataManagerProvider);
  }

  @Override
  public void inject(PersonalFragment personalFragment) {
    personalFragmentMembersInjector.injectMembers(personalFragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public FragmentComponent build() {
      // A missing parent is reported here; otherwise AppComponentGetDataManager would hold null
      // and fail only when a fragment is injected.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Accepted for the callers' sake; no binding injected here needs the module's Activity.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() calls the parent's getDataManager() again rather than storing the result.
   */
  private static class AppComponentGetDataManager implements Provider<DataManager> {
    private final AppComponent appComponent;

    AppComponentGetDataManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      // A null from the parent becomes a NullPointerException with this message instead of being
      // injected into the fragment.
      return Preconditions.checkNotNull(
          appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
