/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), not served here: the fragment side
 * of the small fragment-stack helper. Written from the app's callers.
 */
package me.yokeyword.fragmentation;

/**
 * A fragment that lives in a {@link SupportActivity}'s fragment stack. Implemented by
 * {@link SupportFragment}.
 */
public interface ISupportFragment {
}
