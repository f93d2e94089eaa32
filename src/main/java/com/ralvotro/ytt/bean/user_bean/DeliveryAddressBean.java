/*
 * Holds a delivery address as four strings: consignee, mobile, district and address.
 */
package com.ralvotro.ytt.bean.user_bean;

import java.io.Serializable;

public class DeliveryAddressBean implements Serializable {
    public String consignee;
    public String mobile;
    public String district;
    public String address;
}
