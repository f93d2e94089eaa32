// Stand-in for the Fuiou pay SDK (com.fuiou.pay.sdk), which no reachable registry serves.
package com.fuiou.pay.sdk;

/**
 * Receives the outcome of one payment.
 */
public interface FUPayCallBack {
    void payResultCallBack(boolean isSuccess, String code, String msg);
}
