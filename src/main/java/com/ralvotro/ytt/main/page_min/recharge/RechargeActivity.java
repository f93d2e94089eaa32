/*
 * Lets the user top up the balance by choosing one of the server's preset amounts or typing one,
 * then creates a recharge order and opens the payment chooser for it. initPage builds the screen
 * and immediately starts loadOptions. Each option only copies its amount into the input, so the
 * value in the input is always what gets submitted. submitRecharge parses and checks that value,
 * asks the server for an order number and passes that number on with the same amount.
 */
package com.ralvotro.ytt.main.page_min.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.min_bean.RecListBean;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.Arrays;
import java.util.List;

import app.api.ApiRequests;
import callback.ResponseCallback;
import toast.ToastUtil;

/**
 * 余额充值: pick an amount (or type one), create the recharge order and pay it.
 */
public class RechargeActivity extends BaseActivity {
    /**
     * The one place the amount lives: options write into it and submitRecharge reads from it.
     */
    private EditText amountInput;
    /**
     * Rebuilt from scratch after each successful load of the options.
     */
    private LinearLayout optionLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
        ((TextView) findViewById(R.id.tv_title_center)).setText("余额充值");
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
        amountInput = findViewById(R.id.et_amount);
        optionLayout = findViewById(R.id.ll_options);
        findViewById(R.id.tv_btn_submit).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                submitRecharge();
            }
        });
        loadOptions();
    }

    /**
     * Failures only show a toast; there is no retry, and any options already shown stay.
     */
    private void loadOptions() {
        ApiRequests.getRechargeIndex().submit(new ResponseCallback<ResponseData<List<RecListBean>>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.show(RechargeActivity.this, "加载失败");
            }

            @Override
            public void onSuccess(ResponseData<List<RecListBean>> res) {
                // A code other than 200 shows the server's message and returns before clearing, so
                // any earlier options remain.
                if (res.getCode() != 200) {
                    ToastUtil.show(RechargeActivity.this, res.getMessage());
                    return;
                }
                // Cleared before the null check, so a successful response with no content leaves
                // the list empty.
                optionLayout.removeAllViews();
                if (res.getContent() == null) {
                    return;
                }
                for (RecListBean bean : res.getContent()) {
                    TextView option = new TextView(RechargeActivity.this);
                    option.setPadding(0, 16, 0, 16);
                    // For example, a prize of "5" adds "  送5" after the amount and yuan sign,
                    // while an empty or null prize adds nothing.
                    option.setText(CommonUtils.formatDecimal(bean.recharge_amount) + "元"
                            + (TextUtils.isEmpty(bean.prize) ? "" : "  送" + bean.prize));
                    // Tapping an option only fills the input with the same formatted amount;
                    // paying still needs the submit button.
                    option.setOnClickListener(v -> amountInput.setText(CommonUtils.formatDecimal(bean.recharge_amount)));
                    optionLayout.addView(option);
                }
            }
        });
    }

    private void submitRecharge() {
        double amount = 0;
        try {
            amount = Double.parseDouble(amountInput.getText().toString().trim());
        } catch (Exception e) {
            // 无法解析时金额保持为0，由下面的校验拦截
        }
        // Amounts below 0.01 yuan, such as 0, 0.001 or -5, are rejected before any request is
        // made.
        if (amount < 0.01) {
            ToastUtil.show(this, "请输入正确充值金额");
            return;
        }
        // An effectively final copy, so the callback can pass on exactly the amount the order was
        // created with.
        final double payAmount = amount;
        ApiRequests.createRechargeOrder(amount).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                // Shown for transport errors; refusals from the server arrive in onSuccess with
                // another code.
                ToastUtil.show(RechargeActivity.this, "充值失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> res) {
                // Only code 200 moves on to payment; any other code shows the server's message and
                // creates nothing further.
                if (res.getCode() == 200) {
                    // The content is the recharge order number, used as id and number alike.
                    CommonUtils.showPaymentChooserAsync(RechargeActivity.this, 3, res.getContent(), res.getContent(), payAmount, Arrays.asList(1, 2));
                } else {
                    ToastUtil.show(RechargeActivity.this, res.getMessage());
                }
            }
        });
    }
}
