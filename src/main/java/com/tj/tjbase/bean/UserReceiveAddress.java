/*
 * Holds one delivery address of the member as plain Serializable data, so it can be passed between
 * screens in an Intent or Bundle. The address is split into receiver, phone, province, city,
 * county and a free-text detail line. The fields have getters and setters with no checks, and
 * nothing here keeps a single default among several addresses.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * A delivery address of the member.
 */
public class UserReceiveAddress implements Serializable {
    /**
     * Kept as a String, so the id is passed on exactly as it was set.
     */
    private String addressId;
    private String receiverName;
    private String phone;
    private String province;
    private String city;
    private String county;
    /**
     * The part below the county level. Building the full address is left to the caller, which
     * joins province, city, county and this line.
     */
    private String detailAddress;
    /**
     * false unless set, so a new address is not the default until setIsDefaultAddress(true) is
     * called.
     */
    private boolean isDefaultAddress;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public boolean isDefaultAddress() {
        return isDefaultAddress;
    }

    public void setIsDefaultAddress(boolean isDefaultAddress) {
        this.isDefaultAddress = isDefaultAddress;
    }
}
