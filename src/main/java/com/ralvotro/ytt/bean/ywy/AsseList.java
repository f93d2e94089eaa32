/*
 * Holds one commission log row: goods, article number, amount, mark, time and order number.
 */
package com.ralvotro.ytt.bean.ywy;

public class AsseList {

    public String goods_name;
    public String article_number;
    public String commission;
    public String mark;
    public String create_time;
    public String order_number;
}
