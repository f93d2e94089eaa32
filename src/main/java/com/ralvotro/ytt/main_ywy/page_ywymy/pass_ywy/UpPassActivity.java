/*
 * Lets the salesman set a new password after an SMS check. initListeners binds the layout fields
 * and fills the phone with the cached mobile, and initData then wires the two debounced buttons.
 * Send asks for a code for whatever phone is in the field. Submit posts phone, code and new
 * password together. Both requests treat response code 200 as success and otherwise show the
 * server's message, and a network error shows a fixed toast. Only a successful submit closes the
 * screen.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.pass_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import app.api.ApiRequests;
import app.update2.UserCache;
import callback.ResponseCallback;

import toast.ToastUtil;

/**
 * Change password: an SMS code sent to the phone, then the new password with that code.
 */
public class UpPassActivity extends BaseXActivity {

    /**
     * Read and trimmed again at both send and submit time, so an edit between the two changes
     * which number the submit uses.
     */
    private EditText phoneInput;
    private EditText codeInput;
    private EditText passInput;
    private TextView sendView;
    private TextView submitView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UpPassActivity.class));
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("修改密码");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // initData dereferences sendView and submitView, so these lookups must already have run
        // when it is called.
        phoneInput = findViewById(R.id.upp_phone);
        codeInput = findViewById(R.id.upp_code);
        passInput = findViewById(R.id.upp_pass);
        sendView = findViewById(R.id.upp_send);
        submitView = findViewById(R.id.upp_submit);
        // The salesman's own mobile is filled in; it can be changed.
        phoneInput.setText(UserCache.getYwyUserInfo().mobile);
    }

    @Override
    protected void initData() {
        super.initData();
        sendView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Trimming first means a phone made only of spaces counts as empty and is rejected
                // before any request.
                String phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(UpPassActivity.this, "请输入手机号");
                    return;
                }
                // No loading indicator is shown for the send, so the button stays usable while the
                // request runs, apart from the debounce.
                ApiRequests.sendModifyPasswordSms(phone).submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        ToastUtil.show(UpPassActivity.this, "发送失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // A delivered response can still be a refusal: any code other than 200
                        // shows the server's message instead of the confirmation.
                        ToastUtil.show(UpPassActivity.this, data.getCode() == 200 ? "验证码已发送" : data.getMessage());
                    }
                });
            }
        });
        submitView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitPassword();
            }
        });
    }

    private void submitPassword() {
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        String pass = passInput.getText().toString().trim();
        // All three fields must be non-empty after trimming. No length or format rule is checked
        // here, so the server alone decides whether code and password are acceptable.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pass)) {
            ToastUtil.show(this, "请填写手机号、验证码和新密码");
            return;
        }
        // hideLoading is called in both callbacks, so the indicator clears whether the request
        // fails or returns.
        showLoading();
        ApiRequests.modifyPasswordByVerification(phone, code, pass).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.show(UpPassActivity.this, "修改失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoading();
                // The screen finishes only on 200. Any other code keeps the entered values so the
                // user can correct them and submit again.
                if (data.getCode() == 200) {
                    ToastUtil.show(UpPassActivity.this, "密码修改成功");
                    finish();
                } else {
                    ToastUtil.show(UpPassActivity.this, data.getMessage());
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_up_pass;
    }
}
