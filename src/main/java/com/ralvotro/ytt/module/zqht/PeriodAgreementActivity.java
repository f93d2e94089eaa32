/*
 * Shows the period contract text fetched from the server and lets the user sign it. initPage wires
 * the back button and the debounced sign button, then loads the contract. A successful signing
 * triggers a second load, so the screen shows the contract as the server returns it after signing.
 */
package com.ralvotro.ytt.module.zqht;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import app.api.ApiRequests;
import callback.ResponseCallback;
import toast.ToastUtil;

/**
 * 周期协议 (electronic contract of period payments): shows the contract and signs it.
 */
public class PeriodAgreementActivity extends BaseActivity {
    private TextView contentText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PeriodAgreementActivity.class));
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_period_agreement);
        ((TextView) findViewById(R.id.tv_title_center)).setText("周期协议");
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
        contentText = findViewById(R.id.tv_content);
        findViewById(R.id.tv_btn_sign).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                signContract();
            }
        });
        // Runs after the sign button is wired, so the button can be tapped before the text
        // arrives.
        loadContract();
    }

    private void loadContract() {
        ApiRequests.getContract().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show(PeriodAgreementActivity.this, "加载失败");
            }

            @Override
            public void onSuccess(ResponseData<String> res) {
                // Only a 200 reply replaces the text. Failures keep the previous text and only
                // show a toast.
                if (res.getCode() == 200) {
                    contentText.setText(res.getContent());
                } else {
                    ToastUtil.show(PeriodAgreementActivity.this, res.getMessage());
                }
            }
        });
    }

    private void signContract() {
        ApiRequests.signContract().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                // A network failure while signing shows a fixed toast and changes nothing else.
                ToastUtil.show(PeriodAgreementActivity.this, "签署失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> res) {
                // The server's message is shown for both success and failure codes.
                ToastUtil.show(PeriodAgreementActivity.this, res.getMessage());
                if (res.getCode() == 200) {
                    // The text is fetched again only after a successful signing.
                    loadContract();
                }
            }
        });
    }
}
