// Stand-in for the Fuiou pay SDK (com.fuiou.pay.sdk), which no reachable registry serves.
package com.fuiou.pay.sdk;

/**
 * Payment environment the SDK talks to.
 */
public enum EnvType {
    PRO
}
