// Stand-in for the Fuiou pay SDK (com.fuiou.pay.sdk), which no reachable registry serves.
package com.fuiou.pay.sdk;

/**
 * Order parameters handed to FUPaySDK.startPayType.
 */
public class FUPayParamModel {
    public String mchntCd;
    public String orderId;
    public long orderAmt;
    public String orderDate;
    public String backNotifyUrl;
    public String goodsName;
    public String goodsDetail;
    public String orderTmStart;
    public String orderTmEnd;
    public String order_token;
    public boolean isHideQueryDialog;
}
