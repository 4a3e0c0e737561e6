/*
 * Pairs a CodeBean payload with an integer code; the one-argument constructor leaves the code at
 * its default of 0, and both values stay mutable through setters.
 */
package com.rentarel.anker.event;

import com.rentarel.anker.localbean.CodeBean;

public class CodeEvent {
    private CodeBean mCodeBean;
    private int code;

    public CodeEvent(CodeBean codeBean) {
        mCodeBean = codeBean;
    }

    public CodeEvent(CodeBean codeBean, int code) {
        mCodeBean = codeBean;
        this.code = code;
    }

    public CodeBean getCodeBean() {
        return mCodeBean;
    }

    public void setCodeBean(CodeBean codeBean) {
        mCodeBean = codeBean;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
