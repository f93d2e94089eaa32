/*
 * Group purchase goods record with text descriptions and three integer ids.
 */
package com.ralvotro.ytt.bean.home_bean;

public class PtBean {
    public String unit;
    public String manufacturer_name;
    public String name;
    public String picture;
    public String price;
    public String specification;
    public int group_purchase_sale_id;
    public int goods_id;
    public int id;
}
