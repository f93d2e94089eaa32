/*
 * Holds one order's id, number, creation time, payable amount and payment value through plain
 * accessors. payment is a String here, unlike the int payment codes in the other order beans, so
 * values do not move between them without conversion.
 */
package com.ralvotro.ytt.bean.common;

public class OrderPeriod {
    private String orderId;

    private String orderNumber;

    private String payment;

    /**
     * Defaults to 0.0 until set.
     */
    private double payableAmount;

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPayment() {
        return payment;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

}
