/*
 * Request body holding one area name, set by the one-argument constructor or the setter; the empty
 * constructor leaves it null.
 */
package com.rentarel.anker.core.bean.request;

public class AreaRequest {
    /**
     * AreaName : 浙江
     */
    private String AreaName;

    public AreaRequest() {
    }

    public AreaRequest(String areaName) {
        this.AreaName = areaName;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        this.AreaName = areaName;
    }

}
