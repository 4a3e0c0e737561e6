/*
 * Supplies the app-wide objects for the dependency graph: the application instance, the HTTP,
 * preference and SQLite helpers bound to their concrete classes, a DataManager built from those
 * three helpers, a database session, a Gson and a Toast. Every provider is marked @Singleton, so a
 * singleton-scoped component shares one instance of each.
 */
package com.rentarel.anker.dagger.module;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.rentarel.anker.app.APP;
import com.rentarel.anker.app.Constants;
import com.rentarel.anker.core.DataManager;
import com.rentarel.anker.core.dao.DaoMaster;
import com.rentarel.anker.core.dao.DaoSession;
import com.rentarel.anker.core.http.HttpHelper;
import com.rentarel.anker.core.http.RetrofitHelper;
import com.rentarel.anker.core.prefs.PreferenceHelper;
import com.rentarel.anker.core.prefs.PreferenceHelperImpl;
import com.rentarel.anker.core.sqlite.SQLiteHelper;
import com.rentarel.anker.core.sqlite.SQLiteHelperImpl;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final APP mApplication;

    public AppModule(APP mApplication) {
        this.mApplication = mApplication;
    }

    @Provides
    @Singleton
    APP provideApplicationContext(){
        return mApplication;
    }

    /**
     * Binds the interface to the injected RetrofitHelper. The two methods below bind
     * PreferenceHelper and SQLiteHelper to their Impl classes in the same way.
     */
    @Provides
    @Singleton
    HttpHelper provideHttpHelper(RetrofitHelper helper) {
        return helper;
    }

    @Provides
    @Singleton
    PreferenceHelper providePreferencesHelper(PreferenceHelperImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    SQLiteHelper provideSQLiteHelper(SQLiteHelperImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    DataManager provideDataManager(HttpHelper httpHelper, PreferenceHelper preferencesHelper, SQLiteHelper sqLiteHelper) {
        return new DataManager(httpHelper,preferencesHelper,sqLiteHelper);
    }

    @Provides
    @Singleton
    DaoSession provideDaoSession(){
        // Opens the database named by Constants.DB_NAME in writable mode while this method runs,
        // so the open happens on whichever thread first needs the session.
        final DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mApplication, Constants.DB_NAME);
        SQLiteDatabase database = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        return daoMaster.newSession();
    }

    @Provides
    @Singleton
    Gson provideGSon(){
        return new Gson();
    }

    @Provides
    @Singleton
    Toast provideToast() {
        // One shared short-duration Toast. A caller that changes its text or duration changes it
        // for every other holder too.
        Toast toast = new Toast(mApplication);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

}
