/*
 * Stand-in for the Baidu location SDK's options (com.baidu.location.LocationClientOption), not
 * served here. The app always asks for Battery_Saving (network) fixes in bd09ll every minute;
 * LocationClient does just that, so only the scan span is kept. Written from the app's callers
 * (MainActivity, JsAndJavaInteractive).
 */
package com.baidu.location;

/** How the {@link LocationClient} locates. */
public class LocationClientOption {

    /** Which sources: here the network only. */
    public enum LocationMode {
        Battery_Saving
    }

    int mScanSpan;

    /** Whether the fix should carry an address (not filled in by this stand-in). */
    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    /** Coordinate type of the fixes; the fixes here are always "bd09ll". */
    public void setCoorType(String coorType) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    /** Milliseconds between fixes. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }
}
