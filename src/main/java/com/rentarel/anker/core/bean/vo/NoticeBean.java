package com.rentarel.anker.core.bean.vo;

import com.google.gson.annotations.SerializedName;

/**
 * A push notice: the alert text (set from the push's alert) and an optional page to open, read
 * from the push's extra JSON as {"url": ".."} (also "Url").
 */
public class NoticeBean {

    @SerializedName(value = "message", alternate = {"Message"})
    private String message;
    @SerializedName(value = "url", alternate = {"Url"})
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

    public void setUrl(String url) {
        this.url = url;
    }
}
