/*
 * Plain mutable holder for one plan record with the keys listed in the class comment. Every field
 * is a String that starts as null, and each getter and setter pair passes the reference in or out
 * without checking, trimming or converting it. Numeric-looking values such as the coordinates,
 * range, status and card flag therefore reach callers as text, and whoever reads them must parse
 * them.
 */
package com.rentarel.anker.localbean;

/**
 * {
 * # 方案id",
 * "PlanId": "String",
 * # 方案名称",
 * "Name": "String",
 * # 布控地址",
 * "Address": "String",
 * # 经度",
 * "X": "String",
 * # 纬度",
 * "Y": "String",
 * # 布控时间",
 * "PlanDate": "String",
 * # 布控范围",
 * "Range": "String",
 * # 联系电话",
 * "Mobile": "String",
 * # 用户编号",
 * "UserNum": "String",
 * # 身份证号",
 * "CardNum": "String",
 * # 公司编号",
 * "CompanyId": "String",
 * # 最大联防队编号",
 * "MaxTeamId": "String",
 * # 安保编号",
 * "SecurityQuardId": "String",
 * # 所属市编号(区域）",
 * "PlaceId": "String",
 * # 状态",
 * "Status": "String",
 * # 添加人",
 * "AddUser": "String",
 * # 添加时间",
 * "AddTime": "String",
 * # 最后修改人",
 * "LastEditUser": "String",
 * # 最后修改时间",
 * "LastEditTime": "String",
 * # TokenId
 * "TokenId": "String",
 * # 是否是联防队员（1为是，0为否）",
 * "IsCard": "String",
 * # 联防队员ID",
 * "EmployeeId": "String",
 * # 布控人员信息",
 * "PewmList": "String",
 * # 布控警员信息",
 * "EmpList": "String"
 * }
 */

public class CodeBean {

    /**
     * Field names keep the capitalised spelling of the JSON keys shown above, letter for letter,
     * so renaming one here breaks that one-to-one match with the payload.
     */
    private String PlanId;
    private String Name;
    private String Address;
    /**
     * X and Y stay strings; a reader must parse them, for example with Double.parseDouble, and
     * handle null or non-numeric text itself, since nothing here does.
     */
    private String X;
    private String Y;
    private String PlanDate;
    /**
     * Range is stored as text, and this class enforces no unit or bounds on it.
     */
    private String Range;
    private String Mobile;
    private String UserNum;
    private String CardNum;
    private String CompanyId;
    private String MaxTeamId;
    private String SecurityQuardId;
    private String PlaceId; //所属市编号(区域)
    /**
     * Status is an opaque string; this class defines no allowed values for it.
     */
    private String Status;
    private String AddUser;
    private String AddTime;
    private String LastEditUser;
    private String LastEditTime;
    /**
     * The token text travels with the plan record; the bean only stores it.
     */
    private String TokenId;
    /**
     * The flag is text, so callers must compare it with "1" or "0" as strings; any other value,
     * including null, matches neither.
     */
    private String IsCard;
    private String EmployeeId;
    /**
     * Both lists are held as a single string each; the bean does not split or decode them into
     * items.
     */
    private String PewmList;
    private String EmpList;

    /**
     * Returns the reference last passed to setPlanId, or null if it was never set.
     */
    public String getPlanId() {
        return PlanId;
    }

    public void setPlanId(String PlanId) {
        this.PlanId = PlanId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getX() {
        return X;
    }

    public void setX(String X) {
        this.X = X;
    }

    public String getY() {
        return Y;
    }

    public void setY(String Y) {
        this.Y = Y;
    }

    public String getPlanDate() {
        return PlanDate;
    }

    public void setPlanDate(String PlanDate) {
        this.PlanDate = PlanDate;
    }

    public String getRange() {
        return Range;
    }

    public void setRange(String Range) {
        this.Range = Range;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getUserNum() {
        return UserNum;
    }

    public void setUserNum(String UserNum) {
        this.UserNum = UserNum;
    }

    public String getCardNum() {
        return CardNum;
    }

    public void setCardNum(String CardNum) {
        this.CardNum = CardNum;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
    }

    public String getMaxTeamId() {
        return MaxTeamId;
    }

    public void setMaxTeamId(String MaxTeamId) {
        this.MaxTeamId = MaxTeamId;
    }

    public String getSecurityQuardId() {
        return SecurityQuardId;
    }

    public void setSecurityQuardId(String SecurityQuardId) {
        this.SecurityQuardId = SecurityQuardId;
    }

    public String getPlaceId() {
        return PlaceId;
    }

    /**
     * The parameter is spelt placeId, but it writes the same PlaceId field that getPlaceId
     * returns.
     */
    public void setPlaceId(String placeId) {
        this.PlaceId = placeId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getAddUser() {
        return AddUser;
    }

    public void setAddUser(String AddUser) {
        this.AddUser = AddUser;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getLastEditUser() {
        return LastEditUser;
    }

    public void setLastEditUser(String LastEditUser) {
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

    public void setTokenId(String TokenId) {
        this.TokenId = TokenId;
    }

    public String getIsCard() {
        return IsCard;
    }

    public void setIsCard(String IsCard) {
        this.IsCard = IsCard;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public String getPewmList() {
        return PewmList;
    }

    public void setPewmList(String PewmList) {
        this.PewmList = PewmList;
    }

    public String getEmpList() {
        return EmpList;
    }

    public void setEmpList(String EmpList) {
        this.EmpList = EmpList;
    }
}
