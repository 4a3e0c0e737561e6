/*
 * Builds and holds the application-wide object graph. The Builder collects a required AppModule
 * and an HttpModule, and build() passes them to the constructor. initialize() then wires one
 * Provider per binding in dependency order: the OkHttp builder feeds the client, and the client
 * and Retrofit builder feed Retrofit. Retrofit feeds Apis, which feeds RetrofitHelper and then
 * HttpHelper, and HttpHelper joins the preference and SQLite helpers to feed DataManager. The four
 * accessors only call get() on their providers, so nothing is built until it is first asked for.
 */
package com.rentarel.anker.dagger.component;

import com.google.gson.Gson;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.core.DataManager;
import com.rentarel.anker.core.http.HttpHelper;
import com.rentarel.anker.core.http.RetrofitHelper;
import com.rentarel.anker.core.http.RetrofitHelper_Factory;
import com.rentarel.anker.core.http.api.Apis;
import com.rentarel.anker.core.prefs.PreferenceHelper;
import com.rentarel.anker.core.prefs.PreferenceHelperImpl_Factory;
import com.rentarel.anker.core.sqlite.SQLiteHelper;
import com.rentarel.anker.core.sqlite.SQLiteHelperImpl_Factory;
import com.rentarel.anker.dagger.module.AppModule;
import com.rentarel.anker.dagger.module.AppModule_ProvideApplicationContextFactory;
import com.rentarel.anker.dagger.module.AppModule_ProvideDataManagerFactory;
import com.rentarel.anker.dagger.module.AppModule_ProvideGSonFactory;
import com.rentarel.anker.dagger.module.AppModule_ProvideHttpHelperFactory;
import com.rentarel.anker.dagger.module.AppModule_ProvidePreferencesHelperFactory;
import com.rentarel.anker.dagger.module.AppModule_ProvideSQLiteHelperFactory;
import com.rentarel.anker.dagger.module.HttpModule;
import com.rentarel.anker.dagger.module.HttpModule_ProvideClientFactory;
import com.rentarel.anker.dagger.module.HttpModule_ProvideGeeksApiFactory;
import com.rentarel.anker.dagger.module.HttpModule_ProvideGeeksRetrofitFactory;
import com.rentarel.anker.dagger.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.rentarel.anker.dagger.module.HttpModule_ProvideRetrofitBuilderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Hand-written in the shape Dagger generates for AppComponent. Every @Singleton binding is wrapped
 * in DoubleCheck, so it is created on first use and then shared; RetrofitHelper is unscoped and
 * built anew on each retrofitHelper() call, around the one shared Apis.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is set once in initialize(); the DoubleCheck-wrapped ones return the same
   * instance on every get().
   */
  private Provider<APP> provideApplicationContextProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideGeeksRetrofitProvider;

  private Provider<Apis> provideGeeksApiProvider;

  private Provider<RetrofitHelper> retrofitHelperProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<PreferenceHelper> providePreferencesHelperProvider;

  private Provider<SQLiteHelper> provideSQLiteHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private Provider<Gson> provideGSonProvider;

  /**
   * Private: instances come only through builder().build(), which makes sure appModule and
   * httpModule are non-null before initialize() reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each factory keeps the Provider reference it is given. A provider
   * must be assigned before a later line passes it on; moving the client line below the Retrofit
   * line, for example, would hand the Retrofit factory a null provider that fails on first get().
   */
  private void initialize(final Builder builder) {
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));
    this.provideOkHttpBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));
    this.provideClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideClientFactory.create(builder.httpModule, provideOkHttpBuilderProvider));
    this.provideGeeksRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideGeeksRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
    this.provideGeeksApiProvider =
        DoubleCheck.provider(
            HttpModule_ProvideGeeksApiFactory.create(builder.httpModule, provideGeeksRetrofitProvider));
    // Left unwrapped, so each get() makes a new helper. The HttpHelper singleton below keeps the
    // one it received on its own first get(), which is a different object from any that
    // retrofitHelper() returns.
    this.retrofitHelperProvider = RetrofitHelper_Factory.create(provideGeeksApiProvider);
    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideHttpHelperFactory.create(builder.appModule, retrofitHelperProvider));
    // The implementation factories take no providers, so these two singletons depend on nothing
    // else in the graph.
    this.providePreferencesHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvidePreferencesHelperFactory.create(
                builder.appModule, PreferenceHelperImpl_Factory.create()));
    this.provideSQLiteHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideSQLiteHelperFactory.create(
                builder.appModule, SQLiteHelperImpl_Factory.create()));
    // The first get() of DataManager forces HttpHelper, and through it the whole HTTP chain down
    // to the OkHttp builder, plus the preference and SQLite helpers.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(
                builder.appModule,
                provideHttpHelperProvider,
                providePreferencesHelperProvider,
                provideSQLiteHelperProvider));
    this.provideGSonProvider =
        DoubleCheck.provider(AppModule_ProvideGSonFactory.create(builder.appModule));
  }

  @Override
  public APP getContext() {
    // Returns the same APP on every call: taken from AppModule once, then cached.
    return provideApplicationContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public RetrofitHelper retrofitHelper() {
    return retrofitHelperProvider.get();
  }

  @Override
  public Gson getGSon() {
    return provideGSonProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * AppModule has no default constructor, so it must be given; HttpModule defaults to a new
     * instance.
     */
    public AppComponent build() {
      // Without this check, initialize() would give a null module to every AppModule factory, and
      // the failure would come later on first use instead of here.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null argument fails at once with a NullPointerException, so build() sees a null module
      // only when this setter was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      // A null HttpModule is rejected here rather than quietly replaced by build()'s default.
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
