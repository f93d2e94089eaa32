// Stand-in for the Fuiou pay SDK (com.fuiou.pay.sdk), which no reachable registry serves.
// No payment service is reached: every payment is answered as not paid.
package com.fuiou.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry of the Fuiou payment SDK. This stand-in keeps the settings it is given and answers every
 * payment, on the main thread, with isSuccess false and code UNPAID_CODE.
 */
public class FUPaySDK {
    /** Code reported for a payment that was not made. */
    public static final String UNPAID_CODE = "-1";
    public static final String UNPAID_MSG = "not paid";

    private static String wxAppId;
    private static EnvType envType = EnvType.PRO;

    private FUPaySDK() {
    }

    public static void initWXApi(String appId) {
        wxAppId = appId;
    }

    public static void setPayEnvType(EnvType type) {
        envType = type;
    }

    public static void startPayType(Activity activity, FUPayType payType, FUPayParamModel model, final FUPayCallBack callBack) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.payResultCallBack(false, UNPAID_CODE, UNPAID_MSG);
            }
        });
    }
}
