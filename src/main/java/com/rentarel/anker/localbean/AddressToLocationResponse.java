package com.rentarel.anker.localbean;

import java.util.List;

/**
 * Answer of the forward geocoder: status "1" on success, each geocode's location as "lng,lat".
 */
public class AddressToLocationResponse {

    private String status;
    private List<GeocodesBean> geocodes;

    public String getStatus() {
        return status;
    }

    public List<GeocodesBean> getGeocodes() {
        return geocodes;
    }

    public static class GeocodesBean {

        private String location;

        public String getLocation() {
            return location;
        }
    }
}
