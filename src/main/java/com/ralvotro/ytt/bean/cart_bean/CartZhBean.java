/*
 * Holds a name, number and price, all as strings.
 */
package com.ralvotro.ytt.bean.cart_bean;

public class CartZhBean extends BaseBean{

    public String name;
    public String number;
    public String price;
}
