/*
 * Holds three price totals as public doubles and returns two of them, price and couPrice, as
 * strings from CommonUtils.formatDecimal; noCouPrice has no getter.
 */
package com.ralvotro.ytt.bean.cart_bean;

import com.ralvotro.ytt.tools.CommonUtils;

public class CartPrice {

    public double price = 0;
    public double couPrice = 0;
    public double noCouPrice = 0;

    public CartPrice() {

    }

    /**
     * Returns formatted text, so arithmetic should read the couPrice field instead.
     */
    public String getCouPrice() {
        return CommonUtils.formatDecimal(couPrice);
    }

    public String getPrice() {
        return CommonUtils.formatDecimal(price);
    }

}
