package com.rentarel.anker.dagger.component;

import com.google.gson.Gson;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.core.DataManager;
import com.rentarel.anker.core.http.RetrofitHelper;
import com.rentarel.anker.dagger.module.AppModule;
import com.rentarel.anker.dagger.module.HttpModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Application-wide graph, built once by APP.getAppComponent. Activity and fragment components
 * depend on it and reach its bindings through these methods.
 */
@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    /**
     * The application, used wherever a Context outliving every screen is needed.
     */
    APP getContext();

    DataManager getDataManager();

    RetrofitHelper retrofitHelper();

    Gson getGSon();
}
