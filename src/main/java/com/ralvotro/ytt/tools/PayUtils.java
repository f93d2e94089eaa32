package com.ralvotro.ytt.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import logging.Logger;

/**
 * Alipay app payment: the signed order string from the server is handed to the Alipay app's
 * cashier. The payment app reports nothing back here, so success is never reported by this class;
 * the caller learns the result by asking the server for the order's payment status when the user
 * returns. onError is reported when the order string is empty or no payment app can take it.
 */
public class PayUtils {

    private static final String CASHIER_URI = "alipays://platformapi/startApp?appId=20000125&orderSuffix=";

    public static void pay(Activity activity, String orderInfo, PayCallback callback) {
        if (activity == null || TextUtils.isEmpty(orderInfo)) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CASHIER_URI + URLEncoder.encode(orderInfo, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            Logger.log(e);
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.log(e);
            if (callback != null) {
                callback.onError();
            }
        }
    }

    public interface PayCallback {

        void onSuccess();

        void onCancel();

        void onError();
    }
}
