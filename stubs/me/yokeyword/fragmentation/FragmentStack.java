/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), not served here: the shared
 * transaction code behind SupportActivity and SupportFragment. Written from the app's callers.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fragment stack on top of a support {@link FragmentManager}. Every started fragment is added
 * (the one below is hidden, not removed) and gets a back stack entry named by its unique tag;
 * a root loaded with addToBackStack gets an entry named {@code ROOT + tag}, which a back press
 * never pops. Transactions are committed allowing state loss and executed at once when the
 * manager is not already executing.
 */
final class FragmentStack {

    static final String ROOT = "root:";
    private static final AtomicInteger SEQ = new AtomicInteger();

    private FragmentStack() {
    }

    private static String newTag(Fragment fragment) {
        return fragment.getClass().getName() + "#" + SEQ.incrementAndGet();
    }

    private static String tagOfEntry(String entryName) {
        return entryName.startsWith(ROOT) ? entryName.substring(ROOT.length()) : entryName;
    }

    private static void commit(FragmentManager fm, FragmentTransaction transaction) {
        transaction.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException alreadyExecuting) {
            // Called from inside another transaction: this one runs right after it.
        }
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            transaction.add(containerId, fragment, newTag(fragment));
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        commit(fm, transaction);
    }

    /** The fragment of the last back stack entry, or null. */
    static Fragment top(FragmentManager fm) {
        int count = fm.getBackStackEntryCount();
        return count == 0 ? null : fm.findFragmentByTag(tagOfEntry(fm.getBackStackEntryAt(count - 1).getName()));
    }

    static void start(FragmentManager fm, Fragment from, Fragment to) {
        add(fm, from.getId(), from, to, false);
    }

    static void add(FragmentManager fm, int containerId, Fragment below, Fragment to, boolean asRoot) {
        String tag = newTag(to);
        FragmentTransaction transaction = fm.beginTransaction().add(containerId, to, tag);
        if (below != null && below.isAdded() && below.getId() == containerId) {
            transaction.hide(below);
        }
        transaction.addToBackStack(asRoot ? ROOT + tag : tag);
        commit(fm, transaction);
    }

    /** Index of the back stack entry that added {@code fragment}, or -1. */
    private static int entryOf(FragmentManager fm, Fragment fragment) {
        String tag = fragment.getTag();
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(tagOfEntry(fm.getBackStackEntryAt(i).getName()))) {
                return i;
            }
        }
        return -1;
    }

    static void startWithPop(FragmentManager fm, Fragment from, Fragment to) {
        int containerId = from.getId();
        FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(entryOf(fm, from));
        boolean wasRoot = entry.getName().startsWith(ROOT);
        fm.popBackStackImmediate(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        add(fm, containerId, top(fm), to, wasRoot);
    }

    /** Back stack entries above the root entry (the ones a back press may pop). */
    static int poppable(FragmentManager fm) {
        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            String first = fm.getBackStackEntryAt(0).getName();
            if (first.startsWith(ROOT)) {
                return count - 1;
            }
        }
        return count;
    }

    static void popTo(FragmentManager fm, Class<?> targetClass, boolean includeTarget) {
        int flags = includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0;
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
            Fragment fragment = fm.findFragmentByTag(tagOfEntry(entry.getName()));
            if (fragment != null && fragment.getClass() == targetClass) {
                fm.popBackStackImmediate(entry.getId(), flags);
                return;
            }
        }
    }

    /** Shows {@code show} and hides every other shown fragment of its container. */
    static void showHide(FragmentManager fm, Fragment show) {
        FragmentTransaction transaction = fm.beginTransaction().show(show);
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != show && fragment.getId() == show.getId() && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        commit(fm, transaction);
    }
}
