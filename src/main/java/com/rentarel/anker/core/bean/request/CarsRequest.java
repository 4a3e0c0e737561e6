/*
 * Request body holding one car type, set by the constructor or the setter; the empty constructor
 * leaves it null.
 */
package com.rentarel.anker.core.bean.request;

public class CarsRequest {

    /**
     * CarType : 厢货
     */
    private String CarType;

    public CarsRequest() {
    }

    public CarsRequest(String carType) {
        this.CarType = carType;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String carType) {
        this.CarType = carType;
    }

}
