/*
 * Stand-in for the Baidu location SDK's options (com.baidu.location.LocationClientOption), not
 * served here. Written from the app's callers (MainActivity, JsAndJavaInteractive).
 */
package com.baidu.location;

/** How the {@link LocationClient} locates. */
public class LocationClientOption {

    /** Which sources: all, the network only, or the GPS only. */
    public enum LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    boolean mIsNeedAddress;
    String mCoorType = "gcj02";
    LocationMode mLocationMode = LocationMode.Hight_Accuracy;
    int mScanSpan;

    /** Whether the fix should carry an address (not filled in by this stand-in). */
    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    /** Coordinate type of the fixes: "bd09ll", "gcj02" (default) or "wgs84". */
    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    /** Milliseconds between fixes; below 1000 means one fix only. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }
}
