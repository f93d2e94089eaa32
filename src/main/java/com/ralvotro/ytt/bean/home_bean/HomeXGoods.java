/*
 * Holds one goods tile with its prices kept as strings. priceEnable starts true, unlike GoodsAdd,
 * where it starts false.
 */
package com.ralvotro.ytt.bean.home_bean;

public class HomeXGoods {
    public int id;
    public String pic;
    public String price;
    public String crossed_price;
    public String name;
    public String remark;
    public String create_time;
    public String specification;
    public  boolean priceEnable=true;

}
