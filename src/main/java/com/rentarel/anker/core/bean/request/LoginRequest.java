package com.rentarel.anker.core.bean.request;

import com.rentarel.anker.util.encode.EncryptTool;

/**
 * Login form: the phone and the password, sent as RegisterRequest sends it (MD5 hex string).
 */
public class LoginRequest {

    private String mobile;
    private String Pwd;

    public LoginRequest(String mobile, String password) {
        this.mobile = mobile;
        this.Pwd = EncryptTool.encryptMD5ToString(password);
    }
}
