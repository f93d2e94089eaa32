/*
 * Drives a payment: pay shows loading, validates the activity and parameter string, strips any URL
 * prefix from the parameters, and posts them to a fixed payment endpoint. PayManager checks the
 * response JSON. The flow then hands a launch URL to the subclass's launchApp (preferred when
 * enabled) or launchH5, or ends in onPayError. Every failure path goes through onPayError, which
 * dismisses loading and sends an error result through PayManager; on the successful path, the
 * subclass dismisses the dialog.
 */
package ccb.pay;

import android.app.Activity;
import android.text.TextUtils;

import java.net.URLEncoder;

import common.HttpClient;
import logging.Logger;
import common.PayManager;

import org.json.JSONObject;

public abstract class BasePay {

    protected Activity activity;

    protected String  payParams;

    protected abstract void launchApp(String lunchUrl);

    protected abstract void launchH5(String lunchUrl);

    /**
     * A missing key, a wrong type or malformed JSON throws and is caught below, ending as error
     * "-1".
     */
    private void parseResponse(String response) {

        try {
            JSONObject responseJson = new JSONObject(response);
            if (PayManager.getInstance().isSuccess(responseJson)) {
                JSONObject appUrlJson = responseJson.getJSONObject("APPURL");
                final boolean appEnable = appUrlJson.getBoolean("enable");
                final boolean h5Enable = responseJson.getJSONObject("").getBoolean("enable");
                // The app route is checked first, so when both routes are enabled only launchApp
                // runs.
                if (appEnable) {
                    final String lunchUrl = appUrlJson.getString("");
                    // An enabled route with an empty launch URL is treated as an error rather than
                    // a launch.
                    if (TextUtils.isEmpty(lunchUrl)) {
                        onPayError("-1", "");
                        return;
                    }
                    launchApp(lunchUrl);
                } else if (h5Enable) {
                    String lunchUrl = responseJson.getString("");
                    if (TextUtils.isEmpty(lunchUrl)) {
                        onPayError("-1", "");
                        return;
                    }
                    launchH5(lunchUrl);
                } else {
                    onPayError("-1", "暂不支持APP和H5支付方式。");
                }

            } else {
                // A response that PayManager does not accept is reported with the server's own
                // ERRCODE and ERRMSG.
                final String errorMessage = responseJson.getString("ERRMSG");
                final String errorCode = responseJson.getString("ERRCODE");
                onPayError(errorCode, errorMessage);
            }

        } catch (Exception e) {
            Logger.d("", e.getMessage());
            onPayError("-1", "");
        }

    }

    private void sendPayRequest() {

        //拼接参数串
        String nameValuePair = PayManager.getInstance().extractParams(payParams, "");
        // The extracted parameter string is URL-encoded as UTF-8 before it is appended; if
        // encoding throws, the unencoded text is kept.
        if (!TextUtils.isEmpty(nameValuePair)) {
            try {
                nameValuePair = URLEncoder.encode(nameValuePair, "UTF-8");
            } catch (Exception e) {
                Logger.d("---URLEncoder Exception---", e.getMessage());
            }
        }

        // The body is a query string: the servlet pair, the fixed transaction and channel fields,
        // the THIRDAPPINFO value extracted from payParams, and finally the encoded parameter
        // string.
        final StringBuilder params = new StringBuilder();
        params.append(getServletParams());
        params.append("&TXCODE=SDKWL1");
        params.append("&payChannel=APP,H5");
        params.append("&THIRDAPPINFO=");
        params.append(PayManager.getInstance().extractParams(payParams, "THIRDAPPINFO="));
        params.append("");
        params.append(nameValuePair);
        Logger.d("", "https://ibsbjstar.ccb.com.cn/CCBIS/B2CMainPlat_13?" + params);

        //请求后台
        HttpClient.request("https://ibsbjstar.ccb.com.cn/CCBIS/B2CMainPlat_13", params.toString(), new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                Logger.d("", s);
                // An empty reply counts as a failure; otherwise the text is parsed.
                if (TextUtils.isEmpty(s)) {
                    onPayError("-1", "");
                } else {
                    parseResponse(s);
                }
            }

            @Override
            public void onFailure(Exception e) {
                Logger.d("", e.getMessage());
                onPayError("-1", "");
            }
        });

    }

    /**
     * Protected so that a subclass can supply different leading servlet parameters.
     */
    protected String getServletParams() {
        //SERVLET_NAME=B2CMainPlat_00&CCB_IBSVersion=V6
        StringBuilder builder = new StringBuilder();
        builder.append("SERVLET_NAME=");
        builder.append("B2CMainPlat_00");
        builder.append("&CCB_IBSVersion=");
        builder.append("V6");
        return builder.toString();
    }

    /**
     * 参数校验
     */
    private boolean checkParams() {
        // Returns false when either check fails; each failed check sends its own error result,
        // which also dismisses the loading shown by pay.
        boolean paramsCheck = false;
        paramsCheck = activity != null;
        if (!paramsCheck) {
            onPayError("-1", "");
        }
        if (TextUtils.isEmpty(payParams)) {
            onPayError("-1", "商户串不能为空");
            paramsCheck = false;
        }
        return paramsCheck;
    }

    /**
     * 取消进度框
     */
    protected void dismissLoading() {
        PayManager.getInstance().dismissLoading();
    }

    /**
     * 显示进度框
     */
    protected void showLoading() {
        PayManager.getInstance().showLoading();
    }

    /**
     * 统一处理支付各类错误
     */
    public void onPayError(final String errCode, final String errMsg) {
        // Loading is dismissed first, so callers can report an error without hiding the dialog
        // themselves.
        dismissLoading();
        PayManager manager = PayManager.getInstance();
        manager.sendResult(manager.buildErrorResult(errCode, errMsg));
    }

    public void pay() {
        // Loading is shown before validation; a failed check hides it again through onPayError.
        showLoading();
        if (checkParams()) {
            final int index = payParams.indexOf("?");
            if (payParams.startsWith("http") && -1 != index) {
                payParams = payParams.substring(index + 1);
            }
            Logger.d("---sdk params---", payParams);
            sendPayRequest();
        }
    }
}
