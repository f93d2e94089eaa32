/*
 * Delivery header with carrier company, shipment number and quantity, all held as strings.
 */
package com.ralvotro.ytt.bean.mod_bean;

public class ExpQsTitle {
    public String delivery_company;
    public String delivery_sn;
    public String quantity;
}
