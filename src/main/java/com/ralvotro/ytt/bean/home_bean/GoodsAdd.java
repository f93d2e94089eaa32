/*
 * Holds a goods entry whose selling_price is a string while price is a double; priceEnable
 * defaults to false.
 */
package com.ralvotro.ytt.bean.home_bean;

public class GoodsAdd {
    public String name;
    public int goods_id;
    public String selling_price;
    public String thumbnail;
    public String specification;
    public String manufacturer_name;
    public int id;
    public boolean priceEnable;
    public double price;

}
