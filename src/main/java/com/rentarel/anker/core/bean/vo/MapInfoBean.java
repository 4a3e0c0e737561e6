/*
 * Holds a map screen's title and two coordinate pairs, stored as strings, for a start point and an
 * end point. The values pass through the getters and setters unchanged, except the title, which
 * falls back to a default label when unset.
 */
package com.rentarel.anker.core.bean.vo;

import android.text.TextUtils;

public class MapInfoBean {
    private String title;
    private String sendLa;
    private String sendLo;
    private String endLa;

    public String getSendLa() {
        return sendLa;
    }

    public void setSendLa(String sendLa) {
        this.sendLa = sendLa;
    }

    public String getSendLo() {
        return sendLo;
    }

    public void setSendLo(String sendLo) {
        this.sendLo = sendLo;
    }

    public String getEndLa() {
        return endLa;
    }

    public void setEndLa(String endLa) {
        this.endLa = endLa;
    }

    public String getEndLo() {
        return endLo;
    }

    public void setEndLo(String endLo) {
        this.endLo = endLo;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either one returns "地图", and a caller never
     * receives an empty title.
     */
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "地图" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared after the accessors, but Java field order has no effect on the getters above or on
     * serialization by name.
     */
    private String endLo;
}
