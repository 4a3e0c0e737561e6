/*
 * Request body with a mobile number, a code and a password. Its fields, constructors and accessors
 * match FindPasswordRequest one for one, but the two are separate types, so one cannot be passed
 * where the other is expected.
 */
package com.rentarel.anker.core.bean.request;

public class UpdatePasswordRequest {

    private String mobile;
    private String Code;
    private String PassWord;

    public UpdatePasswordRequest() {
    }

    /**
     * The password is stored exactly as given, with no hashing, unlike RegisterRequest.
     */
    public UpdatePasswordRequest(String mobile, String code, String passWord) {
        this.mobile = mobile;
        this.Code = code;
        this.PassWord = passWord;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        this.PassWord = passWord;
    }
}
