/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), not served here: base activity that
 * loads root fragments and runs the fragment stack with real support-library transactions.
 * Written from the app's callers.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Base activity hosting a fragment stack in {@link #getSupportFragmentManager()}. A back press
 * goes to {@link #onBackPressedSupport()}: the stack is popped while anything sits above the
 * root, else the activity finishes.
 */
public class SupportActivity extends AppCompatActivity {

    /** Same as {@code loadRootFragment(containerId, toFragment, true, false)}. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    /**
     * Adds the first fragment of the stack to {@code containerId}, with a back stack entry that a
     * back press never pops (the app always passes addToBackStack = true). {@code allowAnimation}
     * is accepted and ignored (no animations here).
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack,
                                 boolean allowAnimation) {
        FragmentStack.add(getSupportFragmentManager(), containerId, null, (Fragment) toFragment, true);
    }

    /**
     * Adds several sibling roots to {@code containerId} (no back stack); the one at
     * {@code showPosition} is shown, the others hidden. Switch with {@link #showHideFragment}.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentStack.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows {@code showFragment} and hides every other shown fragment of its container. */
    public void showHideFragment(ISupportFragment showFragment) {
        FragmentStack.showHide(getSupportFragmentManager(), (Fragment) showFragment);
    }

    /** Starts {@code toFragment} above the top fragment, in the top fragment's container. */
    public void start(ISupportFragment toFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentStack.start(fm, FragmentStack.top(fm), (Fragment) toFragment);
    }

    /**
     * Pops every fragment above the topmost fragment of class {@code targetFragmentClass}; that
     * one too when {@code includeTargetFragment}.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentStack.popTo(getSupportFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    /** Routes the system back press through {@link #onBackPressedSupport()}. */
    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Pops the stack if anything is above the root, else finishes the activity. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (FragmentStack.poppable(fm) > 0) {
            fm.popBackStackImmediate();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
