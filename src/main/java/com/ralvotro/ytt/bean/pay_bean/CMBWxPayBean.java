/*
 * A serializable payment response made only of strings: order ids, merchant id, trade type,
 * mini-app id, encrypted data and transaction time.
 */
package com.ralvotro.ytt.bean.pay_bean;

import java.io.Serializable;

public class CMBWxPayBean implements Serializable {
    public String encryptedCmbOrderId;
    public String merId;
    public String orderId;
    public String cmbOrderId;
    public String tradeType;
    public String cmbMiniAppId;
    public String encryptedTradeInfo;
    public String txnTime;
}
