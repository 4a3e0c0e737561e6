/*
 * Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient), not served
 * here. Takes its fixes from Android's LocationManager: on start(), the newest last known fix of
 * the network and passive providers; then updates from those every scan span. Fixes are
 * converted from WGS84 to bd09ll and reach the listeners on the main thread; with the network
 * provider off and no last fix, the listeners get null. Written from the app's callers
 * (MainActivity, JsAndJavaInteractive).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Locates the device and tells its listeners. */
public class LocationClient {

    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private LocationClientOption mOption;
    private boolean mStarted;
    private Location mLast;

    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mStarted && !sameAsLast(location)) {
                deliver(convert(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        mContext = context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    /** Adds a listener (once; the same listener again is ignored). */
    public void registerLocationListener(BDLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** Starts locating; the first answer comes after the current main-thread task. */
    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mMain.post(() -> {
            if (mStarted) {
                begin();
            }
        });
    }

    /** Stops locating; no more fixes reach the listeners. */
    public void stop() {
        mStarted = false;
        manager().removeUpdates(mUpdates);
    }

    private LocationManager manager() {
        return (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    private void begin() {
        LocationManager lm = manager();
        List<String> providers = new ArrayList<>();
        if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        boolean enabled = !providers.isEmpty();
        providers.add(LocationManager.PASSIVE_PROVIDER);
        Location best = null;
        for (String p : providers) {
            Location l = lm.getLastKnownLocation(p);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        if (best != null) {
            sameAsLast(best);
            deliver(convert(best));
        } else if (!enabled) {
            deliver(null);
        }
        if (enabled && mStarted) {
            for (String p : providers) {
                lm.requestLocationUpdates(p, mOption.mScanSpan, 0f, mUpdates, Looper.getMainLooper());
            }
        }
    }

    /** Whether this fix was already delivered (it also comes through the passive provider). */
    private boolean sameAsLast(Location l) {
        boolean same = mLast != null && mLast.getTime() == l.getTime()
                && mLast.getLatitude() == l.getLatitude() && mLast.getLongitude() == l.getLongitude();
        mLast = l;
        return same;
    }

    private BDLocation convert(Location l) {
        LatLng p = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(l.getLatitude(), l.getLongitude())).convert();
        return new BDLocation(p.latitude, p.longitude);
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener l : mListeners) {
            l.onReceiveLocation(location);
        }
    }
}
