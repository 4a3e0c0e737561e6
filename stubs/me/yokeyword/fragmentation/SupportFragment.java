/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), not served here: base fragment with
 * startWithPop done as a real support-library fragment transaction. Written from the app's callers.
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
        _mActivity = (SupportActivity) context;
    }

    /** Starts {@code toFragment} in this fragment's place: this one leaves the stack. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentStack.startWithPop(requireFragmentManager(), this, (Fragment) toFragment);
    }
}
