// Stand-in for the Fuiou pay SDK (com.fuiou.pay.sdk), which no reachable registry serves.
package com.fuiou.pay.sdk;

/**
 * Payment channel of a Fuiou order.
 */
public enum FUPayType {
    WX_MINI_PROGRAM,
    ALIPAYJL
}
