/*
 * A mutable holder filled through setters: a status string, a message and a nested ResultBean
 * whose coordinates and address all stay as text.
 */
package com.rentarel.anker.localbean;

/**
 * A location result handed to the page as JSON:
 * {"message":"..","status":"0","result":{"longitude":"..","latitude":"..","address":".."}}.
 * Status "0" is success, "-1" failure.
 */
public class LocationBean {

    /**
     * Written only through setMessage; nothing in this class reads it back.
     */
    private String message;
    private String status;
    /**
     * Null until setResult is called, so getResult() returns null for a bean that never got one.
     */
    private ResultBean result;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Coordinates are kept as strings, so callers that need numbers must parse them and handle
         * empty or malformed values themselves.
         */
        private String longitude;
        private String latitude;
        private String address;

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
