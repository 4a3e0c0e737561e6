/*
 * Carries one LocationBean as an event payload; the constructor sets it, the setter can replace it
 * later, and neither checks for null.
 */
package com.rentarel.anker.event;

import com.rentarel.anker.localbean.LocationBean;

public class AddressEvent {
    private LocationBean mLocationBean;

    public AddressEvent(LocationBean locationBean) {
        mLocationBean = locationBean;
    }

    public LocationBean getLocationBean() {
        return mLocationBean;
    }

    public void setLocationBean(LocationBean locationBean) {
        mLocationBean = locationBean;
    }
}
