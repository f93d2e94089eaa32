/*
 * Delivery summary for one order: status and payment codes, order number, ExpQsItem deliveries.
 */
package com.ralvotro.ytt.bean.mod_bean;

import java.util.List;

public class ExpQsInfo {
    public int status;
    public int payment;
    public String order_number;
    public List<ExpQsItem> delivery;
}
