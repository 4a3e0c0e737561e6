package com.rentarel.anker.core.bean.response;

/**
 * Envelope of every answer of the app's server:
 * {"Code":0,"Message":"..","Data":..,"Sussess":true}. Code -2 means the token is unknown.
 */
public class BaseResponse<T> {

    private Integer Code;
    private String Message;
    private T Data;
    private boolean Sussess;

    /**
     * May be null when the server leaves the key out.
     */
    public Integer getCode() {
        return Code;
    }

    public void setCode(Integer code) {
        this.Code = code;
    }

    public String getMsg() {
        return Message;
    }

    public void setMsg(String message) {
        this.Message = message;
    }

    public T getData() {
        return Data;
    }

    public boolean getSussess() {
        return Sussess;
    }
}
