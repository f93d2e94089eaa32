/*
 * Pairs a list of CartItem entries with one CartCoupon.
 */
package com.ralvotro.ytt.bean.cart_bean;

import java.util.List;

public class CartRoot {

    public List<CartItem> list;
    public CartCoupon coupon;
}
