/*
 * Request body for listing orders by status, with page index and page size fields.
 */
package com.rentarel.anker.core.bean.request;

public class OrderRequest {

    private String OrderStatus;
    private int PageIndex;
    private int PageSize;

    /**
     * Only the status is set here; PageIndex and PageSize stay 0 until their setters are called.
     */
    public OrderRequest(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

}
