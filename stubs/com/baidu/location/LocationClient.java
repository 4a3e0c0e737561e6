/*
 * Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient), not served
 * here. Takes its fixes from Android's LocationManager: on start(), the newest last known fix of
 * the providers the mode allows (Hight_Accuracy: gps + network, Battery_Saving: network,
 * Device_Sensors: gps) and of the passive provider; then updates from those providers and the
 * passive one every scan span (one fix only when the span is below 1000 ms). Fixes are converted
 * from WGS84 to the option's coordinate type ("bd09ll", "gcj02" = default, "wgs84" = as is) and
 * reach the listeners on the main thread; with none of the mode's providers enabled, or no
 * location permission, the listeners get null. Written from the app's callers (MainActivity,
 * JsAndJavaInteractive).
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
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    /** Counts the starts, so a start's pending first answer is dropped after stop(). */
    private int mRun;
    private Location mLast;

    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mStarted && location != null && !sameAsLast(location)) {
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
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option == null ? new LocationClientOption() : option;
    }

    /** Adds a listener (once; the same listener again is ignored). */
    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** Starts locating; the first answer comes after the current main-thread task. */
    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        final int run = ++mRun;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mStarted && run == mRun) {
                    begin();
                }
            }
        });
    }

    /** Stops locating; no more fixes reach the listeners. */
    public void stop() {
        mStarted = false;
        LocationManager lm = manager();
        if (lm != null) {
            try {
                lm.removeUpdates(mUpdates);
            } catch (RuntimeException ignored) {
                // nothing was registered
            }
        }
    }

    private LocationManager manager() {
        return (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    private void begin() {
        LocationManager lm = manager();
        List<String> providers = new ArrayList<>();
        if (lm != null) {
            LocationClientOption.LocationMode mode = mOption.mLocationMode;
            if (mode != LocationClientOption.LocationMode.Battery_Saving) {
                providers.add(LocationManager.GPS_PROVIDER);
            }
            if (mode != LocationClientOption.LocationMode.Device_Sensors) {
                providers.add(LocationManager.NETWORK_PROVIDER);
            }
        }
        List<String> enabled = new ArrayList<>();
        Location best = null;
        try {
            for (String p : providers) {
                if (lm.isProviderEnabled(p)) {
                    enabled.add(p);
                }
            }
            List<String> lastKnown = new ArrayList<>(enabled);
            lastKnown.add(LocationManager.PASSIVE_PROVIDER);
            for (String p : lastKnown) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (RuntimeException e) {
            // no location permission, or no such provider: no fix can be had
            enabled.clear();
        }
        boolean once = mOption.mScanSpan < 1000;
        if (best != null) {
            sameAsLast(best);
            deliver(convert(best));
            if (once || !mStarted) {
                return;
            }
        }
        if (enabled.isEmpty()) {
            if (best == null) {
                deliver(null);
            }
            return;
        }
        try {
            enabled.add(LocationManager.PASSIVE_PROVIDER);
            for (String p : enabled) {
                lm.requestLocationUpdates(p, once ? 0 : mOption.mScanSpan, 0f, mUpdates, Looper.getMainLooper());
            }
        } catch (RuntimeException e) {
            if (best == null) {
                deliver(null);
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
        LatLng p = new LatLng(l.getLatitude(), l.getLongitude());
        String type = mOption.mCoorType == null ? "gcj02" : mOption.mCoorType.toLowerCase();
        if ("bd09ll".equals(type)) {
            p = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(p).convert();
        } else if ("gcj02".equals(type)) {
            LatLng bd = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(p).convert();
            p = new CoordinateConverter().from(CoordinateConverter.CoordType.BD09LL).coord(bd).convert();
        }
        return new BDLocation(p.latitude, p.longitude);
    }

    private void deliver(BDLocation location) {
        boolean once = mOption.mScanSpan < 1000;
        for (BDLocationListener l : mListeners) {
            l.onReceiveLocation(location);
        }
        if (once && mStarted) {
            stop();
        }
    }
}
