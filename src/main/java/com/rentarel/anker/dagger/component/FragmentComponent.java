/*
 * Declares a FragmentScope component that takes its bindings from AppComponent and FragmentModule
 * and can inject only PersonalFragment.
 */
package com.rentarel.anker.dagger.component;

import com.rentarel.anker.dagger.module.FragmentModule;
import com.rentarel.anker.dagger.scope.FragmentScope;
import com.rentarel.anker.mvp.ui.fg.PersonalFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    void inject(PersonalFragment personalFragment);
}
