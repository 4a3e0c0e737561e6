/*
 * Supplies the Activity passed to its constructor, with no null check, as the ActivityScope
 * binding of any component that installs it.
 */
package com.rentarel.anker.dagger.module;

import android.app.Activity;

import com.rentarel.anker.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    Activity provideActivity() {
        return mActivity;
    }
}
