/*
 * Holds the logged-in employee's profile as the server returns it, and also acts as its local
 * store. Gson maps JSON keys straight onto the capitalized field names, because no field here
 * carries a serialized-name annotation. saveJson writes the whole object as JSON under the
 * preference key "user_info", and getUser parses that same key back into a new instance. isLogin
 * goes through getUser and treats a non-empty TokenId as a logged-in session. Each getUser call
 * builds a new object, so changes made through the setters stay in memory until saveJson runs
 * again.
 */
package com.rentarel.anker.core.bean.response;

import android.text.TextUtils;

import com.rentarel.anker.app.APP;
import com.rentarel.anker.util.SPUtil;

public class UserResponse {

    /**
     * Primitive int fields read as 0 when the JSON lacks the key, and an empty instance from
     * getUser shows 0 as well.
     */
    private int EmployeeId;
    private int CompanyId;
    private String CompanyName;
    private String Mobile;
    private String Pwd;
    private String Name;
    private int Gender;
    /**
     * The only field with logic attached: getLevelStr switches on this value to pick a display
     * label.
     */
    private int EmployeeRoleId;
    private String DateOfBirth;
    private String strDateOfBirth;
    private int EducationId;
    private String EntryDate;
    private String EmergencyContactName;
    private String EmergencyContactTel;
    private String CardId;
    private String CardIdImageUrl_X;
    private String CardIdImageUrl_Y;
    private int ProvinceId;
    private String ProvinceName;
    private int CityId;
    private String CityName;
    private int DistricId;
    private String DistricName;
    private String Address;
    private String HeadImageUrl;
    private String LivAddress;
    private int IsMarried;
    private int IsLeave;
    private String BaoAnNum;
    private int Status;
    private int AddUser;
    private int LastEditUser;

    /**
     * Maps role ids 1 to 5 to their fixed labels; any other value, including 0 from an empty or
     * unparsed user, falls back to "用户". For example, EmployeeRoleId 3 returns "班队长" and 7 returns
     * "用户". EmployeeRoleName is a separate field and is not consulted here.
     */
    public String getLevelStr() {
        // Every branch of the switch, including default, assigns the variable, so this initial
        // value is never what gets returned.
        String levelStr = "用户";
        switch (EmployeeRoleId) {
            case 1:
                levelStr = "监管层";
                break;
            case 2:
                levelStr = "大队长";
                break;
            case 3:
                levelStr = "班队长";
                break;
            case 4:
                levelStr = "安保人员";
                break;
            case 5:
                levelStr = "管理层";
                break;
            default:
                levelStr = "用户";
                break;
        }
        return levelStr;
    }

    private String EducationName;
    private String strEntryDate;

    /**
     * Serializes every non-transient field, private ones included, because Gson reads fields by
     * reflection rather than through the getters. The stored text replaces any earlier profile
     * under the same key.
     */
    public void saveJson() {
        String value = APP.getAppComponent().getGSon().toJson(this);
        // This key must stay identical to the one read in getUser, or saved profiles are never
        // found again.
        SPUtil.putString("user_info", value);
    }

    /**
     * Always returns a non-null object, so callers such as isLogin can call getters without a null
     * check.
     */
    public static UserResponse getUser() {
        String value = SPUtil.getString("user_info");

        // Gson returns null instead of an object when the stored text is null or empty, which is
        // how a missing profile reaches the branch below.
        UserResponse userBean = APP.getAppComponent().getGSon().fromJson(value, UserResponse.class);
        if (userBean == null) {
            // The empty instance has null strings and zero ints, so its getTokenId() is null and
            // isLogin reports false.
            return new UserResponse();
        } else {
            return userBean;
        }
    }


    /**
     * Re-reads and re-parses the stored JSON on every call, so it reflects only what saveJson last
     * wrote, not unsaved in-memory edits.
     */
    public static boolean isLogin() {
        UserResponse userBean = getUser();
        // TextUtils.isEmpty treats both null and "" as not logged in.
        return !TextUtils.isEmpty(userBean.getTokenId());
    }

    private String EmployeeRoleName;
    private int EmpNum;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a map for an object,
     * a list for an array, a Double for a number or a String.
     */
    private Object CodeName;
    /**
     * The session marker that isLogin checks; clearing it and calling saveJson is enough to make
     * isLogin return false.
     */
    private String TokenId;
    private String AddTime;
    private String LastEditTime;



    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int CompanyId) {
        this.CompanyId = CompanyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String Pwd) {
        this.Pwd = Pwd;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int Gender) {
        this.Gender = Gender;
    }

    public int getEmployeeRoleId() {
        return EmployeeRoleId;
    }

    public void setEmployeeRoleId(int EmployeeRoleId) {
        this.EmployeeRoleId = EmployeeRoleId;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String DateOfBirth) {
        this.DateOfBirth = DateOfBirth;
    }

    public int getEducationId() {
        return EducationId;
    }

    public void setEducationId(int EducationId) {
        this.EducationId = EducationId;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String EntryDate) {
        this.EntryDate = EntryDate;
    }

    public String getEmergencyContactName() {
        return EmergencyContactName;
    }

    public void setEmergencyContactName(String EmergencyContactName) {
        this.EmergencyContactName = EmergencyContactName;
    }

    public String getEmergencyContactTel() {
        return EmergencyContactTel;
    }

    public void setEmergencyContactTel(String EmergencyContactTel) {
        this.EmergencyContactTel = EmergencyContactTel;
    }

    public String getCardId() {
        return CardId;
    }

    public void setCardId(String CardId) {
        this.CardId = CardId;
    }

    public String getCardIdImageUrl_X() {
        return CardIdImageUrl_X;
    }

    public void setCardIdImageUrl_X(String CardIdImageUrl_X) {
        this.CardIdImageUrl_X = CardIdImageUrl_X;
    }

    public String getCardIdImageUrl_Y() {
        return CardIdImageUrl_Y;
    }

    public void setCardIdImageUrl_Y(String CardIdImageUrl_Y) {
        this.CardIdImageUrl_Y = CardIdImageUrl_Y;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int CityId) {
        this.CityId = CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public int getDistricId() {
        return DistricId;
    }

    public void setDistricId(int DistricId) {
        this.DistricId = DistricId;
    }

    public String getDistricName() {
        return DistricName;
    }

    public void setDistricName(String districName) {
        DistricName = districName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getHeadImageUrl() {
        return HeadImageUrl;
    }

    public void setHeadImageUrl(String HeadImageUrl) {
        this.HeadImageUrl = HeadImageUrl;
    }

    public String getLivAddress() {
        return LivAddress;
    }

    public void setLivAddress(String livAddress) {
        LivAddress = livAddress;
    }

    public int getIsMarried() {
        return IsMarried;
    }

    public void setIsMarried(int IsMarried) {
        this.IsMarried = IsMarried;
    }

    public int getIsLeave() {
        return IsLeave;
    }

    public void setIsLeave(int IsLeave) {
        this.IsLeave = IsLeave;
    }

    public String getBaoAnNum() {
        return BaoAnNum;
    }

    public void setBaoAnNum(String BaoAnNum) {
        this.BaoAnNum = BaoAnNum;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getAddUser() {
        return AddUser;
    }

    public void setAddUser(int AddUser) {
        this.AddUser = AddUser;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public int getLastEditUser() {
        return LastEditUser;
    }

    public void setLastEditUser(int LastEditUser) {
        this.LastEditUser = LastEditUser;
    }

    public String getLastEditTime() {
        return LastEditTime;
    }

    public void setLastEditTime(String LastEditTime) {
        this.LastEditTime = LastEditTime;
    }

    public String getTokenId() {
        return TokenId;
    }

    /**
     * Only updates this instance; persistence and isLogin see the new value only after saveJson.
     */
    public void setTokenId(String TokenId) {
        this.TokenId = TokenId;
    }

    public Object getCodeName() {
        return CodeName;
    }

    public void setCodeName(Object CodeName) {
        this.CodeName = CodeName;
    }

    public int getEmpNum() {
        return EmpNum;
    }

    public void setEmpNum(int empNum) {
        EmpNum = empNum;
    }

    public String getEmployeeRoleName() {
        return EmployeeRoleName;
    }

    public void setEmployeeRoleName(String employeeRoleName) {
        EmployeeRoleName = employeeRoleName;
    }

    public String getEducationName() {
        return EducationName;
    }

    public void setEducationName(String educationName) {
        EducationName = educationName;
    }


    public String getStrDateOfBirth() {
        return strDateOfBirth;
    }

    public void setStrDateOfBirth(String strDateOfBirth) {
        this.strDateOfBirth = strDateOfBirth;
    }

    public String getStrEntryDate() {
        return strEntryDate;
    }

    public void setStrEntryDate(String strEntryDate) {
        this.strEntryDate = strEntryDate;
    }
}
