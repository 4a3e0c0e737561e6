/*
 * Request body holding one position as two String coordinates, set through the constructor or the
 * setters.
 */
package com.rentarel.anker.core.bean.request;

public class SendLocationRequest {
    /**
     * PositionX : 0
     * PositionY : 1
     */

    private String PositionX;
    private String PositionY;

    public SendLocationRequest() {
    }

    /**
     * px goes to PositionX and py to PositionY; since both are Strings, callers choose the number
     * format themselves.
     */
    public SendLocationRequest(String px, String py) {
        PositionX = px;
        PositionY = py;
    }

    public String getPositionX() {
        return PositionX;
    }

    public void setPositionX(String positionX) {
        this.PositionX = positionX;
    }

    public String getPositionY() {
        return PositionY;
    }

    public void setPositionY(String positionY) {
        this.PositionY = positionY;
    }

}
