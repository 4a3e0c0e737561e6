/*
 * Request body for a user's personal profile. It holds the current token plus name, birth date,
 * education id, gender, emergency contact, card id, province, city and district ids and names, two
 * addresses, a marriage flag, BaoAnNum and a head image reference. Every field is a String with a
 * plain getter and setter. There is only the implicit no-argument constructor, so callers start
 * with an empty object and fill in what they need; fields they leave out stay null.
 */
package com.rentarel.anker.core.bean.request;

import com.rentarel.anker.core.bean.response.UserResponse;

public class PersonalRequest {

    /**
     * This initialiser runs each time an object is constructed and reads the user current at that
     * moment. If UserResponse.getUser() returns null, construction throws NullPointerException.
     */
    private String TokenId = UserResponse.getUser().getTokenId();
    private String Name;
    /**
     * Stored as a String, so the date format is whatever the caller passes; nothing here parses or
     * checks it.
     */
    private String DateOfBirth;
    private String EducationId;
    private String Gender;
    private String EmergencyContactName;
    private String EmergencyContactTel;
    private String CardId;
    /**
     * Province, city and district each keep an id and a name in separate fields, and nothing here
     * keeps an id and its name consistent.
     */
    private String ProvinceId;
    private String ProvinceName;
    private String CityId;
    private String CityName;
    private String DistricId;
    private String DistricName;
    /**
     * Address and LivAddress are two separate values; setting one does not touch the other.
     */
    private String Address;
    private String LivAddress;
    /**
     * IsMarried is a String, not a boolean, so which values are used is up to the caller.
     */
    private String IsMarried;
    private String BaoAnNum;
    private String HeadImageUrl;

    public String getTokenId() {
        return TokenId;
    }

    /**
     * Each setter's parameter has the same name as its field, so this. is needed. Without it, the
     * assignment would write the parameter to itself and leave the field unchanged.
     */
    public void setTokenId(String TokenId) {
        this.TokenId = TokenId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String DateOfBirth) {
        this.DateOfBirth = DateOfBirth;
    }

    public String getEducationId() {
        return EducationId;
    }

    public void setEducationId(String EducationId) {
        this.EducationId = EducationId;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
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

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getDistricId() {
        return DistricId;
    }

    public void setDistricId(String DistricId) {
        this.DistricId = DistricId;
    }

    public String getDistricName() {
        return DistricName;
    }

    public void setDistricName(String DistricName) {
        this.DistricName = DistricName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getLivAddress() {
        return LivAddress;
    }

    public void setLivAddress(String LivAddress) {
        this.LivAddress = LivAddress;
    }

    public String getIsMarried() {
        return IsMarried;
    }

    public void setIsMarried(String IsMarried) {
        this.IsMarried = IsMarried;
    }

    public String getBaoAnNum() {
        return BaoAnNum;
    }

    public void setBaoAnNum(String BaoAnNum) {
        this.BaoAnNum = BaoAnNum;
    }

    public String getHeadImageUrl() {
        return HeadImageUrl;
    }

    public void setHeadImageUrl(String HeadImageUrl) {
        this.HeadImageUrl = HeadImageUrl;
    }
}
