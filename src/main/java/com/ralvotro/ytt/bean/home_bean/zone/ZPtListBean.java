/*
 * Group purchase goods record for a zone listing, with string prices and dates. It tracks virtual
 * and actual counts as separate fields: people_number, people_number_virtual and
 * people_number_actual for people, and quantity with quantity_virtual for amounts.
 */
package com.ralvotro.ytt.bean.home_bean.zone;

//区域 拼团
public class ZPtListBean {
    public int id;
    public int group_purchase_goods_id;
    public String unit;
    public String picture;
    public String expiration_date;
    public String manufacturer_name;
    public String name;
    public String specification;
    public String article_number;
    public String start_time;
    public String price;
    public String selling_price;
    public int goods_id;
    public boolean isVip;
    public boolean is_join;
    public int is_doubling;
    public int people_number_virtual;
    public int people_number;
    /**
     * maximum, minimum, num and quantity are doubles, while quantity_virtual and the people counts
     * are ints.
     */
    public double maximum;
    public double minimum;
    public double num;
    public double quantity;
    public int quantity_virtual;
    public boolean priceEnable;
    public int people_number_actual;
    public int buy_number_actual;
}
