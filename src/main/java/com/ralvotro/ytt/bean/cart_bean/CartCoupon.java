package com.ralvotro.ytt.bean.cart_bean;

/**
 * A positive couponAmount means the coupon applies; unCouponAmount is the shortfall shown
 * otherwise.
 */
public class CartCoupon {

    public String msg;

    public double couponAmount = 0;//大于0 表示可以使用
    public double unCouponAmount = 0;//小于0表示 还差多少达达到时候显示
}
