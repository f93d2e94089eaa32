/*
 * Payment order fields: integer amount, merchant code, order date and id, start and end times,
 * goods text, notify URL and token.
 */
package com.ralvotro.ytt.bean.pay_bean;

public class FyBean {
    public int orderAmt;
    public String mchntCd;
    public String orderDate;
    public String orderId;
    public String orderTmStart;
    public String orderTmEnd;
    public String goodsName;
    public String goodsDetail;
    public String backNotifyUrl;

    public String order_token;
}
