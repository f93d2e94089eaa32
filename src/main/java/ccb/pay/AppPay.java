/*
 * Starts payment by opening the launch URL with an ACTION_VIEW intent when some installed activity
 * can handle it, and reports an error result through BasePay otherwise. Building an AppPay stores
 * the activity and listener in the shared PayManager extras, which is where the listener is kept.
 * The instance itself holds only the activity and the parameter string.
 */
package ccb.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import callback.PayListener;
import logging.Logger;
import common.PayManager;

public class AppPay extends BasePay {

    public AppPay(Builder builder) {
        this.payParams = builder.payParams;
        this.activity = builder.activity;

        // Stored in the PayManager singleton rather than on this object.
        PayManager.getInstance().putExtra("activity", builder.activity);
        PayManager.getInstance().putExtra("listener", builder.listener);
    }

    public static class Builder {
        private Activity activity;
        private String payParams;
        private PayListener listener = null;

        public Builder setActivity(Activity theActivity) {
            activity = theActivity;
            return this;
        }

        public Builder setParams(String theParams) {
            payParams = theParams;
            return this;
        }

        public Builder setListener(PayListener l) {
            listener = l;
            return this;
        }

        /**
         * Returns the BasePay type, so callers start the flow with pay().
         */
        public BasePay build() {
            return new AppPay(this);
        }
    }

    @Override
    protected void launchApp(String lunchUrl) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(lunchUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            //判断是否安装了建行APP
            List<ResolveInfo> resolveInfos = activity.getPackageManager()
                    .queryIntentActivities(intent, 0);
            Logger.d("---jumpAppPay 是否安装了建行APP---", !resolveInfos.isEmpty() + "");
            if (!resolveInfos.isEmpty()) {
                dismissLoading();
                activity.startActivity(intent);
            } else {
                onPayError("-1", "请确认是否安装了建行手机银行APP。");
            }
        } catch (Exception e) {
            Logger.d("---跳转手机银行APP有误---", e.getMessage());
            onPayError("-1", "");
        }
    }

    @Override
    protected void launchH5(String lunchUrl) {
        try {
            // A failure while dismissing the loading dialog is only logged.
            dismissLoading();
        } catch (Exception e) {
            Logger.d("---请按文档注册RailwayH5PayActivity---", e.getMessage());
        }
    }
}
