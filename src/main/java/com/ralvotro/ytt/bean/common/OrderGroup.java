/*
 * Groups OrderItem objects under one groupId string; the list is stored and returned by reference,
 * so edits through either side are shared.
 */
package com.ralvotro.ytt.bean.common;

import java.util.List;

public class OrderGroup {

    private String groupId;
    private List<OrderItem>  orders;
    public String getGroupId() {
        return groupId;
    }

    public List<OrderItem> getOrders() {
        return orders;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOrders(List<OrderItem> orders) {
        this.orders = orders;
    }

}
