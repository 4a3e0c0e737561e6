/*
 * An activity-scoped graph that reuses AppComponent's bindings. MapActivity is the only activity
 * it can inject; another activity needs its own inject method.
 */
package com.rentarel.anker.dagger.component;

import com.rentarel.anker.dagger.module.ActivityModule;
import com.rentarel.anker.dagger.scope.ActivityScope;
import com.rentarel.anker.mvp.ui.act.MapActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(MapActivity mapActivity);
}
