package com.rentarel.anker.core.bean.response;

/**
 * The service centre's contact information.
 */
public class ServiceResponse {

    private String Name;
    private String Tel;
    private String Address;

    public String getName() {
        return Name;
    }

    public String getTel() {
        return Tel;
    }

    public String getAddress() {
        return Address;
    }
}
