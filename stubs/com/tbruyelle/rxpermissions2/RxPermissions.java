/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), not served here: asks for runtime
 * permissions and emits whether all were granted. Written from the app's callers.
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Runtime permission requests. {@link #request(String...)} checks each permission with
 * {@link ContextCompat#checkSelfPermission}; if all are held it emits true at once. Otherwise a
 * headless support fragment (one per activity, tag {@link #TAG}) asks the system for the missing
 * ones with {@code requestPermissions}, one request at a time, and the observable emits when the
 * answer comes back: true only if every one was granted (an empty answer, i.e. cancelled, is
 * false); then it completes.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
    }

    static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once whether all {@code permissions} are granted (asking for the missing ones). */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            for (String permission : permissions) {
                if (!granted(mActivity, permission)) {
                    return requestFragment(mActivity.getSupportFragmentManager()).ask(permissions);
                }
            }
            return Observable.just(true);
        });
    }

    private static RequestFragment requestFragment(FragmentManager fm) {
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that asks the system, one request at a time, and receives the answers. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private static final class Pending {
            final String[] permissions;
            final AsyncSubject<Boolean> result = AsyncSubject.create();

            Pending(String[] permissions) {
                this.permissions = permissions;
            }
        }

        private final ArrayDeque<Pending> mQueue = new ArrayDeque<>();
        private Pending mCurrent;

        Observable<Boolean> ask(String[] permissions) {
            Pending pending = new Pending(permissions);
            mQueue.add(pending);
            next();
            return pending.result;
        }

        /** Sends the next queued request, asking only for what is still missing. */
        private void next() {
            while (mCurrent == null && !mQueue.isEmpty()) {
                Pending pending = mQueue.poll();
                List<String> missing = new ArrayList<>();
                for (String permission : pending.permissions) {
                    if (!granted(requireContext(), permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    pending.result.onNext(true);
                    pending.result.onComplete();
                } else {
                    mCurrent = pending;
                    requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
                }
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || mCurrent == null) {
                return;
            }
            Pending pending = mCurrent;
            mCurrent = null;
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            pending.result.onNext(granted);
            pending.result.onComplete();
            next();
        }
    }
}
