/*
 * Supplies the host Activity to fragment-scoped objects, built from either a support Fragment or a
 * framework DialogFragment.
 */
package com.rentarel.anker.dagger.module;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.rentarel.anker.dagger.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private Fragment fragment = null;

    private DialogFragment dialogFragment = null;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public FragmentModule(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        // Each constructor fills only one field, so a null fragment means the module was built
        // from a DialogFragment.
        if (fragment == null) {
            return dialogFragment.getActivity();
        } else {
            return fragment.getActivity();
        }
    }
}
