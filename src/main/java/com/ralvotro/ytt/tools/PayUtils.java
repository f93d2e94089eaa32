/*
 * Reports payment results to a PayCallback. pay posts onCancel to the main looper, so the callback
 * always runs later on the UI thread and never inside the pay call itself; a null callback means
 * nothing is posted.
 */
package com.ralvotro.ytt.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Alipay app payment with the signed order string from the server. The payment SDK is not part of
 * this build (README: "Stand-ins"), so no payment is made: the caller always hears onCancel, and
 * the order's status stays with the server.
 */
public class PayUtils {

    public static void pay(Activity activity, String orderInfo, final PayCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCancel();
            }
        });
    }

    public interface PayCallback {

        void onSuccess();

        void onCancel();

        void onError();
    }
}
