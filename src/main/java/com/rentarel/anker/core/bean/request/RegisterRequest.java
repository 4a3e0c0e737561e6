/*
 * Registration request body holding a mobile number, a code, the password in hashed form and an
 * employee role id.
 */
package com.rentarel.anker.core.bean.request;

import com.rentarel.anker.util.encode.EncryptTool;

public class RegisterRequest {

    private String mobile;
    private String CodeName;
    private String Pwd;
    private String EmployeeRoleId;

    /**
     * The code argument is stored in the CodeName field. The role id is kept as a String and
     * passed through unchecked.
     */
    public RegisterRequest(String mobile, String code, String password, String employeeRoleId) {
        this.mobile = mobile;
        this.CodeName = code;
        // the password is sent as its MD5 hex string
        this.Pwd = EncryptTool.encryptMD5ToString(password);
        this.EmployeeRoleId = employeeRoleId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCodeName() {
        return CodeName;
    }

    public void setCodeName(String codeName) {
        this.CodeName = codeName;
    }

    public String getPwd() {
        return Pwd;
    }

    /**
     * This stores its argument as is, without the MD5 step that the constructor applies, so a
     * value set here must already be in the form to be sent.
     */
    public void setPwd(String pwd) {
        this.Pwd = pwd;
    }

    public String getEmployeeRoleId() {
        return EmployeeRoleId;
    }

    public void setEmployeeRoleId(String employeeRoleId) {
        this.EmployeeRoleId = employeeRoleId;
    }

}
