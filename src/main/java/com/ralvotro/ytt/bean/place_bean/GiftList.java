/*
 * Describes one entry of a PlaceGift: name, ids, goods_type, a price kept as text, a count, an int
 * select value and a CouponItem reference.
 */
package com.ralvotro.ytt.bean.place_bean;

import com.ralvotro.ytt.bean.min_bean.CouponItem;

import java.io.Serializable;

public class GiftList implements Serializable {
    public int goods_type;
    public String name;
    public int id;
    public CouponItem couponInfo;
    public String price;
    public int num;
   public int select;
    public int gift_id;
}
