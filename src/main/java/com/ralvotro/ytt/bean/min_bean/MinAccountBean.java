/*
 * Holds account summary values; money and intel are Strings, while the count fields are ints that
 * default to 0.
 */
package com.ralvotro.ytt.bean.min_bean;

public class MinAccountBean {

    public String intel;
    public String money;
    public int coupon;
    public int dfk_order;
    public int dsh_order;
    public int yqx_order;
    public int all_order;

}
