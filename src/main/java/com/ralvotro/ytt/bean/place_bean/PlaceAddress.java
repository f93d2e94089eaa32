/*
 * Holds address, contact and delivery text in private fields, each reached through a plain getter
 * and setter that store and return the value unchanged. No setter checks its input, so strings
 * stay null and isNewCustomer reads 0 until set.
 */
package com.ralvotro.ytt.bean.place_bean;

public class PlaceAddress {
    private String address;
    private String consignee;
    private String district;
    private String expressDeliveryName;
    private String freightDescription;
    /**
     * An int rather than a boolean, so any int value is accepted and returned as is, and 0 is
     * indistinguishable from never set.
     */
    private int isNewCustomer;
    private String mobile;

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getDistrict() {
        return district;
    }

    public String getExpressDeliveryName() {
        return expressDeliveryName;
    }

    public String getFreightDescription() {
        return freightDescription;
    }

    public int getIsNewCustomer() {
        return isNewCustomer;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setExpressDeliveryName(String expressDeliveryName) {
        this.expressDeliveryName = expressDeliveryName;
    }

    public void setFreightDescription(String freightDescription) {
        this.freightDescription = freightDescription;
    }

    public void setIsNewCustomer(int isNewCustomer) {
        this.isNewCustomer = isNewCustomer;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
