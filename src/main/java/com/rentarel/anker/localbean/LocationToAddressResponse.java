/*
 * A read-only shape of a geocoder reply. It has no setters or constructors, so its fields are set
 * only by reflective parsing.
 */
package com.rentarel.anker.localbean;

import java.util.List;

/**
 * Answer of the reverse (and forward) geocoder at api.map.baidu.com/geocoder/v2/:
 * {"status":0,"result":{"formatted_address":"..","poiRegions":[{"name":".."}]}}. Status 0 is
 * success.
 */
public class LocationToAddressResponse {

    /**
     * An int, unlike LocationBean's string status, so a reply missing the key reads as 0, the
     * success value.
     */
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The underscore name matches the JSON key, so field-name mapping needs no rename.
         */
        private String formatted_address;
        /**
         * Null when the reply carries no poiRegions array.
         */
        private List<PoiRegionsBean> poiRegions;

        public String getFormatted_address() {
            return formatted_address;
        }

        public List<PoiRegionsBean> getPoiRegions() {
            return poiRegions;
        }
    }

    public static class PoiRegionsBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
