package com.rentarel.anker.core.bean.vo;

/**
 * A push notice: the alert text (set from the push's alert) and an optional page to open, read
 * from the push's extra JSON as {"url": ".."}.
 */
public class NoticeBean {

    private String message;
    private String url;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }
}
