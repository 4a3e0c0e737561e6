/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), not served here: base fragment with
 * the stack operations (start, startWithPop, pop, popTo) done as real support-library fragment
 * transactions. Written from the app's callers.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base fragment. {@link #_mActivity} is the host, set in {@link #onAttach(Context)}.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    /** The host activity; set once the fragment is attached. */
    protected SupportActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SupportActivity) {
            _mActivity = (SupportActivity) context;
        } else {
            throw new IllegalStateException(context + " must extend SupportActivity");
        }
    }

    /** Does not handle the back press by default: the activity pops the stack. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Adds {@code toFragment} above this one in the same container, on the back stack. */
    public void start(ISupportFragment toFragment) {
        FragmentStack.start(requireFragmentManager(), this, FragmentStack.asFragment(toFragment));
    }

    /** Starts {@code toFragment} in this fragment's place: this one leaves the stack. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentStack.startWithPop(requireFragmentManager(), this, FragmentStack.asFragment(toFragment));
    }

    /** Pops the top entry of the stack this fragment is in. */
    public void pop() {
        FragmentStack.pop(requireFragmentManager());
    }

    /**
     * Pops every fragment above the topmost fragment of class {@code targetClass}; that one too
     * when {@code includeTargetFragment}.
     */
    public void popTo(Class<?> targetClass, boolean includeTargetFragment) {
        FragmentStack.popTo(requireFragmentManager(), targetClass, includeTargetFragment);
    }
}
