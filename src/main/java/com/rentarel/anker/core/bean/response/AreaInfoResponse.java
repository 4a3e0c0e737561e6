package com.rentarel.anker.core.bean.response;

import java.util.List;

/**
 * One node of the area tree (province, city, district). A leaf has no or empty Children.
 */
public class AreaInfoResponse {

    private String AreaId;
    private String AreaName;
    private List<AreaInfoResponse> Children;

    public String getAreaId() {
        return AreaId;
    }

    public String getAreaName() {
        return AreaName;
    }

    public List<AreaInfoResponse> getChildren() {
        return Children;
    }

    /**
     * Returns only the name, so pickers show it.
     */
    @Override
    public String toString() {
        return AreaName;
    }
}
