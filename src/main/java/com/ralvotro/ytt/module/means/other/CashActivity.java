/*
 * Collects bank details and an amount for withdrawing the balance passed in by start, then sends a
 * withdrawal request. initListeners reads the balance extra, shows it, and wires a fill-all button
 * and a debounced submit button. validateAndSubmit checks the fields locally and shows the loading
 * state. On a 200 reply it shows a confirmation dialog and clears only the amount, leaving the
 * bank details in place for another request.
 */
package com.ralvotro.ytt.module.means.other;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.base.xxbase.XXDialogPop;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import app.api.ApiRequests;
import callback.ResponseCallback;
import toast.ToastUtil;

/**
 * 余额提现: the balance handed over by RechargeFragment, and the withdrawal form.
 */
public class CashActivity extends BaseXActivity {
    private EditText nameInput;
    private EditText cardNumberInput;
    private EditText bankInput;
    private EditText amountInput;
    private TextView balanceText;
    /**
     * Read once from the extra, 0 when absent. It is displayed and copied by the fill-all button,
     * but a withdrawal does not change it.
     */
    private double balance;

    public static void start(Context context, double balance) {
        Intent intent = new Intent(context, CashActivity.class);
        intent.putExtra("balance", balance);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setTitle("余额提现");
        nameInput = findViewById(R.id.tix_et_name);
        cardNumberInput = findViewById(R.id.tix_et_number);
        bankInput = findViewById(R.id.tix_et_bank);
        amountInput = findViewById(R.id.tix_et_price);
        balanceText = findViewById(R.id.tix_balance);
        balance = getIntent().getDoubleExtra("balance", 0);
        balanceText.setText(CommonUtils.formatDecimal(balance));
        findViewById(R.id.tix_all).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Writes the formatted balance as the amount and moves the cursor to its end so
                // the user can edit from there.
                amountInput.setText(CommonUtils.formatDecimal(balance));
                amountInput.setSelection(amountInput.getText().length());
            }
        });
        findViewById(R.id.tix_submit).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                validateAndSubmit();
            }
        });
    }

    private void validateAndSubmit() {
        String name = nameInput.getText().toString().trim();
        String number = cardNumberInput.getText().toString().trim();
        String bank = bankInput.getText().toString().trim();
        // Each field is trimmed first, so a field made only of spaces counts as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number) || TextUtils.isEmpty(bank)) {
            ToastUtil.show(this, "请填写持卡人姓名、卡号和开户行");
            return;
        }
        double amount = 0;
        try {
            amount = Double.parseDouble(amountInput.getText().toString().trim());
        } catch (Exception e) {
            // 无法解析时金额保持为0，由下面的校验拦截
        }
        // Parse failures arrive here as 0. For example, "abc" gives 0 and is rejected, "0.005" is
        // below 0.01 and rejected, and "12.5" passes.
        if (amount < 0.01) {
            ToastUtil.show(this, "请输入正确提现金额");
            return;
        }
        // Both callbacks hide the loading state, so the form becomes usable again whatever the
        // outcome.
        showLoading();
        ApiRequests.cashWithdrawal(amount, bank, number, name).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.show(CashActivity.this, "申请失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoading();
                if (data.getCode() == 200) {
                    new XXDialogPop(CashActivity.this)
                            .setContentText("成功提交申请，预计3至5个工作日\n成功到达您的账户", "我知道了")
                            .showDialog();
                    // With the amount cleared, another tap on submit parses an empty string, gets
                    // 0 and fails the amount check until a new amount is typed.
                    amountInput.setText("");
                } else {
                    ToastUtil.show(CashActivity.this, data.getMessage());
                }
            }
        });
    }
}
