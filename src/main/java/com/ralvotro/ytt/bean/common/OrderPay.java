/*
 * A plain event object, not serializable, passed in memory from a payment screen to its listeners.
 * The order number tells them which order finished.
 */
package com.ralvotro.ytt.bean.common;

/**
 * Event posted when a payment screen finishes: status 0 means the order was paid.
 */
public class OrderPay {

    /**
     * Any status other than 0 means the order is not paid. The no-argument constructor also leaves
     * 0, so a failure must set status explicitly.
     */
    private int status;

    private String orderNumber;

    public OrderPay() {
    }

    public OrderPay(int status, String orderNumber) {
        this.status = status;
        this.orderNumber = orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
