/*
 * Holds the money breakdown of an order being placed: goods totals, discounts, the payment sources
 * with their spendable and used amounts, freight, a message, and lists of coupons, invoice
 * choices, payment methods and activity discounts. Every accessor only stores or returns its
 * field, so no total is recomputed here, and the numbers agree with each other only if whoever
 * fills the object sets them together. PlaceSureData carries one instance as moneyDetail. Java
 * serialization of an instance also writes its lists, so every element object reached must itself
 * be serializable or writing fails with NotSerializableException.
 */
package com.ralvotro.ytt.bean.place_bean;

import com.ralvotro.ytt.bean.min_bean.CouponItem;

import java.io.Serializable;
import java.util.List;

public class PlaceAmount implements Serializable {
    /**
     * 商品总数
     */
    private double goodsCountNumber;

    /**
     * 商品金额
     */
    private double totalAmount;

    /**
     * 优惠总金额
     */
    private double preferentialAmount;

    /**
     * 订单总价
     */
    private double payAmount;

    /**
     * 可用金币数量
     */
    private int spendableGoldCoin;

    /**
     * 使用金币数量
     */
    private double goldCoinAmount;

    /**
     * 可用借记卡
     */
    private int spendableDebit;

    /**
     * 使用借记卡数量
     */
    private double debitAmount;

    /**
     * 可用信用额度
     */
    private String spendableCredit;
    /**
     * 使用信用额度
     */
    private double creditAmount;

    /**
     * 可用红包 数量
     */
    private int spendableRedPacket;
    /**
     * 可用红包 金额
     */
    private double redPacketAmount;
    /**
     * 使用余额
     */
    private int useAccount;
    /**
     * 余额 金额
     */
    private double accountAmount;
    /**
     * 可使用余额
     */
    private double spendableAccount;


    /**
     * An int among double amounts, so it holds whole values only; its setter and getter pass it
     * through without change.
     */
    private int activityDiscount;

    /**
     * Free text carried with the amounts, null until setMsg is called.
     */
    private String msg;

    private double qualityGoodsAmount;
    /**
     * Kept apart from redPacketAmount with its own accessors; nothing here keeps the two equal or
     * adds them.
     */
    private double hongbaoAmount;

    /**
     * The single chosen method as an int, while paymentMethodList holds the list; nothing here
     * checks that the chosen value appears in that list.
     */
    private int paymentMethod;

    /**
     * These amounts default to 0.0 and stand apart from preferentialAmount; no accessor sums them,
     * so a change to one leaves the others and the totals as they were.
     */
    private double discountAmount;
    private double freightAmount;
    private double combinationSaleAmount;
    private double singleReduceAmount;
    /**
     * The explicit 0 matches the default a double field gets anyway, so an instance never given
     * setCouponAmount reports 0.0.
     */
    private double couponAmount = 0;


    /**
     * The list fields start as null, not as empty lists, so code reading them before a setter runs
     * must handle null.
     */
    private List<CouponItem> couponList;
    /**
     * An int kept beside invoiceList; nothing here ties its value to an entry of that list.
     */
    private int invoice;
    private List<PlaceFap> invoiceList;
    private List<Integer> paymentMethodList;

    /**
     * Each DiscInfo entry carries its own select value, separate from the int activityDiscount
     * field.
     */
    private List<DiscInfo> activityDiscountList ;

    public double getHongbaoAmount() {
        return hongbaoAmount;
    }

    public void setHongbaoAmount(double hongbaoAmount) {
        this.hongbaoAmount = hongbaoAmount;
    }

    public void setQualityGoodsAmount(double qualityGoodsAmount) {
        this.qualityGoodsAmount = qualityGoodsAmount;
    }

    public double getQualityGoodsAmount() {
        return qualityGoodsAmount;
    }

    public void setActivityDiscount(int activityDiscount) {
        this.activityDiscount = activityDiscount;
    }

    public int getActivityDiscount() {
        return activityDiscount;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up through
     * getPaymentMethodList.
     */
    public void setPaymentMethodList(List<Integer> paymentMethodList) {
        this.paymentMethodList = paymentMethodList;
    }

    public List<Integer> getPaymentMethodList() {
        return paymentMethodList;
    }

    public void setCombinationSaleAmount(double combinationSaleAmount) {
        this.combinationSaleAmount = combinationSaleAmount;
    }

    public void setCouponList(List<CouponItem> couponList) {
        this.couponList = couponList;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public List<PlaceFap> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<PlaceFap> invoiceList) {
        this.invoiceList = invoiceList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSingleReduceAmount(double singleReduceAmount) {
        this.singleReduceAmount = singleReduceAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getPreferentialAmount() {
        return preferentialAmount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    /**
     * A whole number of spendable coins as int, while the used amount from getGoldCoinAmount is a
     * double.
     */
    public int getSpendableGoldCoin() {
        return spendableGoldCoin;
    }

    public double getGoldCoinAmount() {
        return goldCoinAmount;
    }

    public int getSpendableDebit() {
        return spendableDebit;
    }

    public double getDebitAmount() {
        return debitAmount;
    }

    /**
     * Returns text, unlike the numeric spendable getters; a caller doing arithmetic must parse it,
     * and Double.parseDouble throws on null or non-numeric text.
     */
    public String getSpendableCredit() {
        return spendableCredit;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public int getSpendableRedPacket() {
        return spendableRedPacket;
    }

    public double getRedPacketAmount() {
        return redPacketAmount;
    }

    /**
     * An int beside the double accountAmount and spendableAccount; any value set is returned
     * unchanged.
     */
    public int getUseAccount() {
        return useAccount;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public double getSpendableAccount() {
        return spendableAccount;
    }

    /**
     * Returned as a double although it counts goods, so a count of 3 comes back as 3.0.
     */
    public double getGoodsCountNumber() {
        return goodsCountNumber;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public double getCombinationSaleAmount() {
        return combinationSaleAmount;
    }

    public List<CouponItem> getCouponList() {
        return couponList;
    }

    public int getInvoice() {
        return invoice;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public String getMsg() {
        return msg;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public double getSingleReduceAmount() {
        return singleReduceAmount;
    }

    public void setGoodsCountNumber(double goodsCountNumber) {
        this.goodsCountNumber = goodsCountNumber;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setPreferentialAmount(double preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    /**
     * Stored as given and never derived: with totalAmount 100 and preferentialAmount 20, payAmount
     * stays whatever was last set rather than becoming 80.
     */
    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setSpendableGoldCoin(int spendableGoldCoin) {
        this.spendableGoldCoin = spendableGoldCoin;
    }

    public void setGoldCoinAmount(double goldCoinAmount) {
        this.goldCoinAmount = goldCoinAmount;
    }

    public void setSpendableDebit(int spendableDebit) {
        this.spendableDebit = spendableDebit;
    }

    public void setDebitAmount(double debitAmount) {
        this.debitAmount = debitAmount;
    }

    public void setSpendableCredit(String spendableCredit) {
        this.spendableCredit = spendableCredit;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setSpendableRedPacket(int spendableRedPacket) {
        this.spendableRedPacket = spendableRedPacket;
    }

    public void setRedPacketAmount(double redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    public void setUseAccount(int useAccount) {
        this.useAccount = useAccount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setSpendableAccount(double spendableAccount) {
        this.spendableAccount = spendableAccount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Overwrites the initial 0; negative or any other values are kept without checks.
     */
    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public List<DiscInfo> getActivityDiscountList() {
        return activityDiscountList;
    }

    public void setActivityDiscountList(List<DiscInfo> activityDiscountList) {
        this.activityDiscountList = activityDiscountList;
    }
}
