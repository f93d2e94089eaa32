/*
 * Holds one order as listed: order number, id, creation time, goods pictures and ids, amounts,
 * status, payment and invoice codes, a logistics number and flags. Fields are private with plain
 * accessors, and their declarations are scattered between methods. List fields are kept by
 * reference, not copied. Only isCheck has an initializer, so a new instance starts unchecked while
 * the other fields start at 0, false or null.
 */
package com.ralvotro.ytt.bean.common;

import java.util.List;

public class OrderItem  {

    private String orderNumber;

    private String createTime;
    private  String transferAccountPicture;
    public String getTransferAccountPicture() {
        return transferAccountPicture;
    }

    private List<String> goodsPictures;
    private String id;

    private String deliveryInfo;
    /**
     * comment is an int code as noted below; any int is stored without checking.
     */
    private int comment;
//    0：还未评论
//    1：已评论
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private boolean isCheck = false;
    public int getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getGoodsPictures() {
        return goodsPictures;
    }
    public String getId() {
        return id;
    }

    public String getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryInfo(String deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public void setGoodsPictures(List<String> goodsPictures) {
        this.goodsPictures = goodsPictures;
    }

    public void setId(String id) {
        this.id = id;
    }



    private  double  totalAmount;
    private String url;
    private int payment;//付款进程
    /**
     * payableAmount and totalAmount are independent doubles; neither is derived from the other or
     * from freightAmount.
     */
    private double payableAmount;//支付

    private int  status;
    private int type;

    public int getReceipt() {
        return receipt;
    }
//    0:未收到货款
//    1:已收到货款

   private  int receipt;
    private  double  freightAmount;
    /**
     * electronicInvoice here is a list of OrderItemFp, not an int code as in the order common
     * bean; invoiceStatus below is the separate int code.
     */
    private  List<OrderItemFp> electronicInvoice;
    private int category;
//    1=普通零售订单,2=上游供货商,3=集采订单
    public int getCategory() { return category; }
    public void setCategory(int category) { this.category = category;}

    private boolean payImgFlag;//订单是否可以上传支付凭证的标识

    public boolean isPayImgFlag() { return payImgFlag; }
    public void setPayImgFlag(boolean payImgFlag) { this.payImgFlag = payImgFlag; }


    /**
     * isComputed holds an int code, not a boolean, so getIsComputed returns the raw code and an
     * unset instance gives 0.
     */
    private  int isComputed;  //订单 商品购物车类型 normal(普通) 卖品/赠品(1=赠品 2=卖品)

    public int getIsComputed() {
        return isComputed;
    }

    public void setIsComputed(int isComputed) {
        this.isComputed = isComputed;
    }
    public double getFreightAmount() {
        return freightAmount;
    }

    public int getStatus() {
        return status;
    }
    public List<OrderItemFp> getElectronicInvoice() {
        return electronicInvoice;
    }

    public int getPayment() {
        return payment;
    }

    public double getPayableAmount() {
        return payableAmount;
    }
    public java.lang.String getOrderNumber() {
        return orderNumber;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }
    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    /**
     * Returns the stored id list itself, or null if none was set; goodsIds is declared further
     * down.
     */
    public List<Integer> getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(List<Integer> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public void setElectronicInvoice(List<OrderItemFp> electronicInvoice) {
        this.electronicInvoice = electronicInvoice;
    }

    private   List<Integer>  goodsIds;

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setPayment(int payment)
    {
        this.payment = payment;
    }

    /**
     * paymentMethod is declared after its accessors; field placement does not change Java
     * behavior.
     */
    private  int   paymentMethod;

    public void setOrderNumber(java.lang.String orderNumber) {
        this.orderNumber = orderNumber;
    }
    public String getLogisticsSn() {
        return logisticsSn;
    }

    public void setLogisticsSn(String logisticsSn) {
        this.logisticsSn = logisticsSn;
    }
    /**
     * logisticsSn is a String separate from deliveryInfo; setting one leaves the other unchanged.
     */
    private  String logisticsSn;


    public void setStatus(int status) {
        this.status = status;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public void setTransferAccountPicture(String transferAccountPicture) {
        this.transferAccountPicture = transferAccountPicture;
    }

    public void setReceipt(int receipt) {
        this.receipt = receipt;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    /**
     * invoiceStatus accepts any int; values outside the listed codes are kept as given.
     */
    private int invoiceStatus;//发票状态:0=无发票，1=申请发票，2=无发票（商家已编辑），3=有发票（待邮寄），4=已邮寄
}
