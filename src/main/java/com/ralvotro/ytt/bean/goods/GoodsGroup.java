/*
 * Serializable record of one group-purchase entry whose public fields are read and written
 * directly, with no accessors or logic.
 */
package com.ralvotro.ytt.bean.goods;

import java.io.Serializable;

public class GoodsGroup implements Serializable {
    public int group_purchase_goods_id;
    public int goods_id;
    public int group_purchase_sale_id;
    public int id;
    public String name;
    public String title;
    public String specification;
    public String price;
    public String unit;
    /**
     * Limits and counts are ints here, unlike the double quantities in Goods.
     */
    public int minimum;  //最小购买数量
    public int maximum;  //最大购买数量
    public int quantity; //真实库存
    public int quantity_virtual;//活动库存
    public int people_number;//需要成团人数
    public int people_number_actual;//实际成团人数
    public int people_number_virtual;//虚拟成团人数
    public int buy_number_actual;//实际购买数量
    /**
     * Times and dates are plain strings; nothing here parses or compares them.
     */
    public String start_time;//开始时间
    public String end_time;//结束时间
    public String manufacturer_name;
    public String selling_price;
    public String article_number;
    public String expiration_date;
    public String picture;
    public String remarks;
    public int is_enabled;//购买状态
    public boolean is_join;//购买状态

}
