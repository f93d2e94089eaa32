/*
 * Holds a placed order's record: totals, how the amount splits over balance, coupon, gold coins,
 * debit, credit and red packet, plus ids, order number, remark, creation time, invoice and report
 * options, freight, group, referral and salesman ids. All accessors store or return a field as is,
 * with no validation or derived totals; the one extra getter, getYhSumAmount, reads
 * preferentialAmount. Every field is a primitive or a String, so Java serialization writes an
 * instance whole.
 */
package com.ralvotro.ytt.bean.place_bean;

import java.io.Serializable;

public class PlaceOrder implements Serializable {
    /**
     * 总金额
     */
    private double totalAmount;

    /**
     * 余额支付金额
     */
    private double accountAmount;

    /**
     * No accessor links this to preferentialAmount or couponAmount; it holds only what was last
     * set.
     */
    private double discountAmount;

    /**
     * 优惠总金额
     */
    private double preferentialAmount;

    /**
     * 优惠券优惠金额
     */
    private double couponAmount;
    /**
     * 金币金额
     */
    private double goldCoinAmount;

    /**
     * 借记卡支付金额
     */
    private double debitAmount;

    /**
     * 信用额度支付金额
     */
    private double creditAmount;

    /**
     * 实际支付金额
     */
    private double payableAmount;

    /**
     * 订单类型
     */
    private int category;

    /**
     * An int with its own accessors, separate from category; nothing here restricts its values.
     */
    private int type;

    /**
     * Any int is accepted and returned unchanged, defaulting to 0.
     */
    private int channel;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * A String, while userId, salesmanId and referralUserId are ints, so these ids cannot be
     * swapped without conversion.
     */
    private String id;
    /**
     * Kept apart from id; setting one never changes the other.
     */
    private String orderNumber;
    private String remark;

    /**
     * 用户id
     */
    private int userId;

    /**
     * 结算方式
     */
    private int paymentMethod;

    /**
     * 电子发票
     */
    private int electronicInvoice;

    /**
     * 质检报告
     */
    private int inspectionReport;

    /**
     * 运费
     */
    private double freightAmount;

    /**
     * Null until setGroupId runs, unlike the numeric fields, which default to 0.
     */
    private String groupId ;
    /**
     * Defaults to 0.0 and is independent of the other amounts.
     */
    private double redPacketAmount;
    /**
     * Both ids default to 0 when never set, so a stored 0 cannot be told apart from an id that was
     * never assigned.
     */
    private int salesmanId;
    private int referralUserId;

    // same value as getPreferentialAmount()
    public double getYhSumAmount() {
        // Reads the field directly, so after setPreferentialAmount(12.5) both this and
        // getPreferentialAmount return 12.5.
        return preferentialAmount;
    }

    public int getSalesmanId() {
        return salesmanId;
    }

    public int getReferralUserId() {
        return referralUserId;
    }

    public String getGroupId() {
        return groupId;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getRemark() {
        return remark;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getPreferentialAmount() {
        return preferentialAmount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public double getDebitAmount() {
        return debitAmount;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Returns the raw string that was set; no parsing or format check happens here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public int getElectronicInvoice() {
        return electronicInvoice;
    }

    public int getInspectionReport() {
        return inspectionReport;
    }

    public double getRedPacketAmount() {
        return redPacketAmount;
    }

    public int getChannel() {
        return channel;
    }

    public double getGoldCoinAmount() {
        return goldCoinAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setDebitAmount(double debitAmount) {
        this.debitAmount = debitAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Any int is stored, with no check against a fixed set of values.
     */
    public void setElectronicInvoice(int electronicInvoice) {
        this.electronicInvoice = electronicInvoice;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setGoldCoinAmount(double goldCoinAmount) {
        this.goldCoinAmount = goldCoinAmount;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInspectionReport(int inspectionReport) {
        this.inspectionReport = inspectionReport;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Stored as given: with totalAmount 100 and couponAmount 10, payableAmount stays whatever was
     * last set rather than a computed 90.
     */
    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    /**
     * Accepts any int, and 0 stands for never set as well.
     */
    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPreferentialAmount(double preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public void setRedPacketAmount(double redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    public void setReferralUserId(int referralUserId) {
        this.referralUserId = referralUserId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSalesmanId(int salesmanId) {
        this.salesmanId = salesmanId;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
