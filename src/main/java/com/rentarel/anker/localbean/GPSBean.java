package com.rentarel.anker.localbean;

/**
 * A point the page asks to navigate to, parsed from its JSON {"latitude":"..","longitude":".."}.
 * Both stay text; callers parse them.
 */
public class GPSBean {

    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
