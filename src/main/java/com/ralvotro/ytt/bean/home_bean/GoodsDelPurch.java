/*
 * Plain holder whose prices and peopleNumber are strings and whose counts are ints that default to
 * 0.
 */
package com.ralvotro.ytt.bean.home_bean;

public class GoodsDelPurch {
    public int group_purchase_goods_id;//详情id
    public String original_price;
    public String price;
    public String text;
    public int minimum;
    public int maximum;
    public String peopleNumber;
    public int is_doubling;
    public int seconds;
    public int num;
}
