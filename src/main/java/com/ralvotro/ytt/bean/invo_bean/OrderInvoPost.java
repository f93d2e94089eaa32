/*
 * Pairs one invoice_type with a list of order ids, which starts null.
 */
package com.ralvotro.ytt.bean.invo_bean;

import java.util.List;

public class OrderInvoPost {
    public int invoice_type;
    public List<String> order_ids;
}
