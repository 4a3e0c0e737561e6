/*
 * Request body for driver verification: the driver's id and name, a card id, a car id, CarNun, and
 * four image references. It can be built empty and filled through the setters, or built from all
 * nine values given to the constructor in field order. Every field is a String with a plain getter
 * and setter, and none of them is checked.
 */
package com.rentarel.anker.core.bean.request;

public class DriverAuthenticationRequest {

    /**
     * DriverId : ABS123
     * DriverName : 司机的名字
     * CarId : 010203
     * CarNun : 100
     * ImageUrl : 000001.bmp
     * CardBackImageUrl : 000001.bmp
     * DriverLicenseUrl : 000003.bmp
     * LicenseImageUrl : 000004.bmp
     */

    private String DriverId;
    private String DriverName;
    /**
     * CardId does not appear in the sample above, but it is still a field, set from the
     * constructor's third argument.
     */
    private String CardId;
    private String CarId;
    /**
     * CarNun keeps this exact name in the field and its accessors; the sample value is a numeric
     * string such as 100.
     */
    private String CarNun;
    /**
     * The four image fields hold references whose sample values are bare file names such as
     * 000001.bmp, not full URLs.
     */
    private String ImageUrl;
    private String CardBackImageUrl;
    private String DriverLicenseUrl;
    private String LicenseImageUrl;

    /**
     * Leaves every field null until its setter is called.
     */
    public DriverAuthenticationRequest() {
    }

    /**
     * All nine parameters are Strings, so swapping two of them, for example carId and carNun,
     * still compiles and quietly stores each value in the wrong field.
     */
    public DriverAuthenticationRequest(String driverId, String driverName,
                                       String cardId, String carId,
                                       String carNun, String imageUrl,
                                       String cardBackImageUrl, String driverLicenseUrl,
                                       String licenseImageUrl) {
        // This only calls Object's constructor, which Java would also do implicitly.
        super();
        DriverId = driverId;
        DriverName = driverName;
        CardId = cardId;
        CarId = carId;
        CarNun = carNun;
        ImageUrl = imageUrl;
        CardBackImageUrl = cardBackImageUrl;
        DriverLicenseUrl = driverLicenseUrl;
        LicenseImageUrl = licenseImageUrl;
    }

    public String getDriverId() {
        return DriverId;
    }

    public void setDriverId(String driverId) {
        DriverId = driverId;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getCardId() {
        return CardId;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }

    public String getCarId() {
        return CarId;
    }

    public void setCarId(String carId) {
        CarId = carId;
    }

    public String getCarNun() {
        return CarNun;
    }

    public void setCarNun(String carNun) {
        CarNun = carNun;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getCardBackImageUrl() {
        return CardBackImageUrl;
    }

    public void setCardBackImageUrl(String cardBackImageUrl) {
        CardBackImageUrl = cardBackImageUrl;
    }

    public String getDriverLicenseUrl() {
        return DriverLicenseUrl;
    }

    public void setDriverLicenseUrl(String driverLicenseUrl) {
        DriverLicenseUrl = driverLicenseUrl;
    }

    public String getLicenseImageUrl() {
        return LicenseImageUrl;
    }

    public void setLicenseImageUrl(String licenseImageUrl) {
        LicenseImageUrl = licenseImageUrl;
    }


}
