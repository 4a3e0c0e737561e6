package com.rentarel.anker.core.bean.request;

/**
 * Asks the server for an SMS code (register and find-password). The field name is the form field.
 */
public class CodeRequest {

    private String mobile;

    public CodeRequest(String mobile) {
        this.mobile = mobile;
    }
}
