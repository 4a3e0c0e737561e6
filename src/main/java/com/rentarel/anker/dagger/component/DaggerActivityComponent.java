/*
 * The Builder collects the AppComponent, build checks it, and the constructor wires the providers
 * once: a DataManager provider that reads from AppComponent, a MapPresenter factory over it, and a
 * members injector combining both. inject then only hands the activity to that injector.
 */
package com.rentarel.anker.dagger.component;

import com.rentarel.anker.core.DataManager;
import com.rentarel.anker.dagger.module.ActivityModule;
import com.rentarel.anker.mvp.MapPresenter;
import com.rentarel.anker.mvp.MapPresenter_Factory;
import com.rentarel.anker.mvp.ui.act.MapActivity;
import com.rentarel.anker.mvp.ui.act.MapActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hand-written in the shape Dagger generates for ActivityComponent. DataManager comes from the
 * AppComponent dependency (the shared singleton); each injection gets a new MapPresenter.
 * Nothing injected here asks for the Activity, so ActivityModule is accepted but not used.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<DataManager> getDataManagerProvider;

  private Provider<MapPresenter> mapPresenterProvider;

  private MembersInjector<MapActivity> mapActivityMembersInjector;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is built from the one before it, so the presenter factory
   * must exist before the injector that consumes it.
   */
  private void initialize(final Builder builder) {
    this.getDataManagerProvider = new AppComponentGetDataManager(builder.appComponent);
    this.mapPresenterProvider = MapPresenter_Factory.create(getDataManagerProvider);
    this.mapActivityMembersInjector =
        MapActivity_MembersInjector.create(mapPresenterProvider, getDataManagerProvider);
  }

  @Override
  public void inject(MapActivity mapActivity) {
    mapActivityMembersInjector.injectMembers(mapActivity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ActivityComponent build() {
      // appComponent is the only required input. Leaving it unset fails here with an
      // IllegalStateException rather than later at injection.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Accepted for the callers' sake; no binding injected here needs the module's Activity.
     */
    public Builder activityModule(ActivityModule activityModule) {
      // Rejects null even though the module is then dropped.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * An adapter that asks the AppComponent on every get, so no DataManager is held in this
   * component itself.
   */
  private static class AppComponentGetDataManager implements Provider<DataManager> {
    private final AppComponent appComponent;

    AppComponentGetDataManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataManager get() {
      // A null from getDataManager throws a NullPointerException with this message instead of
      // being injected.
      return Preconditions.checkNotNull(
          appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
