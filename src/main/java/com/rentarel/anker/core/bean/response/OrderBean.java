/*
 * Read-only holder of one order as parsed from the server: it has getters and no setters, so its
 * values come only from the parsed answer.
 */
package com.rentarel.anker.core.bean.response;

/**
 * One order of the signed-in employee, as the personal centre lists it. StrOccurrenceTime is
 * "YYYY-MM-DD".
 */
public class OrderBean {

    /**
     * The field names keep the capitalized spelling of the server's keys, as the BaseResponse
     * envelope does.
     */
    private int OrderId;
    private int OrderStatus;
    private String StrOccurrenceTime;
    private String HeadImageUrl;
    private String ContactName;
    private String Address;
    private String Content;

    public int getOrderId() {
        return OrderId;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public String getStrOccurrenceTime() {
        return StrOccurrenceTime;
    }

    public String getHeadImageUrl() {
        return HeadImageUrl;
    }

    public String getContactName() {
        return ContactName;
    }

    public String getAddress() {
        return Address;
    }

    public String getContent() {
        return Content;
    }
}
