/*
 * Stores six string fields, each written and read through its own accessor with no parsing,
 * trimming or validation.
 */
package com.ralvotro.ytt.bean.common;

public class WuliuItem {
    /**
     * Every field is a String, including id, orderId and createTime, so any numeric or time
     * handling is left to the callers. Fields that were never set stay null, and receiverPhone is
     * kept exactly as given.
     */
    private String id, orderId, deliveryCompany, deliverySn, createTime, receiverPhone;

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public String getDeliverySn() {
        return deliverySn;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryCompany(String deliveryCompany) {
        this.deliveryCompany = deliveryCompany;
    }

    public void setDeliverySn(String deliverySn) {
        this.deliverySn = deliverySn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }
}
