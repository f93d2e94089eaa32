/*
 * Holds one order's data: delivery contact and address, status and payment codes, a category code,
 * creation time, a list of WuliuItem records and many double amounts. Every method is a plain
 * getter or setter, and no method derives one amount from another. Totals, discounts, payable and
 * paid sums therefore stay exactly as set, and they can disagree if the setter calls do. Reference
 * fields start null and numeric ones start at 0 until set.
 */
package com.ralvotro.ytt.bean.common;

import java.util.List;

//订单模块 非缓存bean
public class OrderCommon {

    private  String address;
                    private   String consignee;
                    private   String referralUserId;
                    /**
                     * totalAmount is stored as given; it is not computed from freight, deductions
                     * or goods, so any consistency between them rests on whoever fills the bean.
                     */
                    private   double  totalAmount;
                    /**
                     * payment and paymentMethod are separate ints with separate accessors;
                     * changing one never updates the other.
                     */
                    private   int payment;//付款流程
                    private   int   paymentMethod;
                    /**
                     * discountAmount, couponAmount and the later preferentialAmount are
                     * independent fields; none is added into another here.
                     */
                    private  double  discountAmount;
                    private   int   status;//订单状态
                    private   String mobile;
                    private   double couponAmount;
                    /**
                     * goodsNumber is a double, so fractional quantities are kept as they are.
                     */
                    private   double  goodsNumber;
                    private   String id;
                    private   double  accountAmount;
                    private   double  creditAmount;
                    private    double  debitAmount;
                    private   String   createTime;
                    /**
                     * type and status are int codes stored without range checks; an unset order
                     * reports 0 for both.
                     */
                    private   int   type;
                    /**
                     * electronicInvoice is an int here, while the order item bean uses the same
                     * name for a list, so values do not carry over between the two by name alone.
                     */
                    private   int  electronicInvoice;
                    private    double freightAmount;
                    /**
                     * The list reference itself is stored and returned, so a caller that adds to
                     * the list from getLogisticsinfo changes this bean's contents.
                     */
                    private    List<WuliuItem>  logisticsinfo;
                    //新会员相关
                    private double hongbaoAmount;//红包
                    private double redPacketAmount; //红包支付金额
                    private double goldCoinAmount;//金币
                    private int category;  //1=普通零售订单,2=上游供货商,3=集采订单
                     private   double combinationSaleAmount;//组合销售减免金额
                    private  String telephone;//联系人
                    /**
                     * orderNumber and id are separate Strings; nothing here ties one to the other.
                     */
                    private  String orderNumber;
                    private   String  remark;//代采人备注

    /**
     * These three amounts have no formula linking them to totalAmount or the deductions; for
     * example, totalAmount 100, discountAmount 5 and payableAmount 90 are all accepted as set.
     */
    private double preferentialAmount;//优惠金额，满减金额
   private double payableAmount;//订单应付金额
   private double paidAmount; //实付款金额

    public double getPreferentialAmount() {
        return preferentialAmount;
    }
    public double getPayableAmount() {
        return payableAmount;
    }
    public double getPaidAmount() {
        return paidAmount;
    }
    public double getRedPacketAmount() {
        return redPacketAmount;
    }
    public double getGoldCoinAmount() {
        return goldCoinAmount;
    }
    public String getRemark() {
        return remark;
    }
    public String getOrderNumber() {
        return orderNumber;
    }
    public String getTelephone() {
        return telephone;
    }
    public int getCategory() {
        return category;
    }
    public double getCombinationSaleAmount() {
        return combinationSaleAmount;
    }
    public double getHongbaoAmount() {
        return hongbaoAmount;
    }
    public double getDebitAmount() {
        return debitAmount;
    }

    public int getElectronicInvoice() {
        return electronicInvoice;
    }

    /**
     * Returns null when no list was set, so callers that iterate need to check first.
     */
    public List<WuliuItem> getLogisticsinfo() {
        return logisticsinfo;
    }
    /**
     * java.lang.String here is the same type as the plain String used elsewhere in the class.
     */
    public java.lang.String getConsignee() {
        return consignee;
    }
    public java.lang.String getAddress() {
        return address;
    }
    public java.lang.String getMobile() {
        return mobile;
    }
    public double getAccountAmount() {
        return accountAmount;
    }
    public double getCouponAmount() {
        return couponAmount;
    }
    public double getCreditAmount() {
        return creditAmount;
    }
    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public double getGoodsNumber() {
        return goodsNumber;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }
    public int getPayment() {
        return payment;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }
    public java.lang.String getReferralUserId() {
        return referralUserId;
    }
    public double getTotalAmount() {
        return totalAmount;
    }
    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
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

    public void setElectronicInvoice(int electronicInvoice) {
        this.electronicInvoice = electronicInvoice;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setGoodsNumber(double goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the caller's list without copying; later changes through either reference are visible
     * to both.
     */
    public void setLogisticsinfo(List<WuliuItem> logisticsinfo) {
        this.logisticsinfo = logisticsinfo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setReferralUserId(java.lang.String referralUserId) {
        this.referralUserId = referralUserId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Replaces only the stored total; payableAmount, paidAmount and the deduction fields keep
     * their old values.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHongbaoAmount(double hongbaoAmount) {
        this.hongbaoAmount = hongbaoAmount;
    }

    public void setRedPacketAmount(double redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    public void setGoldCoinAmount(double goldCoinAmount) {
        this.goldCoinAmount = goldCoinAmount;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCombinationSaleAmount(double combinationSaleAmount) {
        this.combinationSaleAmount = combinationSaleAmount;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public void setPreferentialAmount(double preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }
}
