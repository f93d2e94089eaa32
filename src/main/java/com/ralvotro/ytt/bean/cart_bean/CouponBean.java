/*
 * Holds a coupon denomination as a double and a reminder text.
 */
package com.ralvotro.ytt.bean.cart_bean;

public class CouponBean {
    public double denomination;
    public String reminder;
}
