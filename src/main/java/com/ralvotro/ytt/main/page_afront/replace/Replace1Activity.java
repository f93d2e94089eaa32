/*
 * A screen for changing the user's phone number. initListeners works out the current number from
 * the cached user and shows it. sendCode requests a code for the new number and locks the button
 * for 60 seconds, and submit sends the old number, the new number and the code. On success submit
 * writes the new number into the cached user and closes the screen. Each callback hides the
 * spinner itself, in both its error branch and its success branch.
 */
package com.ralvotro.ytt.main.page_afront.replace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.user_bean.XUserBean;
import com.ralvotro.ytt.tools.ErrorToast;

import app.api.ApiRequests;
import app.update2.UserCache;
import callback.ResponseCallback;

/**
 * 更换手机号：向新手机号发送验证码，验证后更换
 */
public class Replace1Activity extends BaseXActivity {
    private TextView oldPhoneView;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeView;
    /**
     * oldPhone is resolved once in initListeners and sent as the old number. It is empty when
     * neither cached number is set.
     */
    private String oldPhone;
    private CountDownTimer timer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, Replace1Activity.class));
    }

    private void sendCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (phone.length() != 11) {
            ErrorToast.showErrorText("请填写正确的手机号码");
            return;
        }
        showLoading();
        // A network failure arrives in onError. A server refusal arrives in onSuccess with a code
        // other than 200, so that branch checks the code first.
        ApiRequests.sendMobileSmsCode(phone).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ErrorToast.showErrorText("发送失败,请检查网络");
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                hideLoading();
                // Only code 200 starts the countdown. Any other code shows the server's message
                // and leaves the button usable.
                if (data.getCode() != 200) {
                    ErrorToast.showErrorText(data.getMessage());
                    return;
                }
                ErrorToast.showErrorText("发送成功");
                sendCodeView.setClickable(false);
                // The timer runs 60000 ms in 1000 ms ticks, so 45200 ms left shows 重新获取(45) after
                // truncation.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long l) {
                        sendCodeView.setText("重新获取(" + l / 1000 + ")");
                    }

                    @Override
                    public void onFinish() {
                        sendCodeView.setText("获取验证码");
                        sendCodeView.setClickable(true);
                    }
                }.start();
            }
        });
    }

    private void submit() {
        // phone is final so that the anonymous callback can store this exact number in the cache
        // after success.
        final String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (phone.length() != 11) {
            ErrorToast.showErrorText("请填写正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ErrorToast.showErrorText("请填写验证码");
            return;
        }
        showLoading();
        // oldPhone is sent as it is, even when it is empty.
        ApiRequests.changeMobile(oldPhone, phone, code).submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ErrorToast.showErrorText("提交失败,请检查网络");
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                hideLoading();
                if (data.getCode() != 200) {
                    ErrorToast.showErrorText(data.getMessage());
                    return;
                }
                // Only contact_info.bind_mobile is updated, and user_info.mobile keeps its earlier
                // value. Because initListeners reads bind_mobile first, the new number is the one
                // shown on the next visit.
                XUserBean user = UserCache.getUser();
                user.contact_info.bind_mobile = phone;
                // Saving writes the change back, so later reads from UserCache see the new number.
                UserCache.saveUser(user);
                ErrorToast.showErrorText("更换成功");
                finish();
            }
        });
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("更换手机号");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        oldPhoneView = findViewById(R.id.replace_old_phone);
        phoneEdit = findViewById(R.id.replace_phone);
        codeEdit = findViewById(R.id.replace_code);
        sendCodeView = findViewById(R.id.replace_send_code);
        XUserBean user = UserCache.getUser();
        // bind_mobile takes precedence when it is non-empty; otherwise the account mobile is used.
        oldPhone = TextUtils.isEmpty(user.contact_info.bind_mobile) ? user.user_info.mobile : user.contact_info.bind_mobile;
        oldPhoneView.setText(TextUtils.isEmpty(oldPhone) ? "未绑定" : oldPhone);
        setOnClickListeners(R.id.replace_send_code, R.id.replace_ok);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.replace_send_code:
                sendCode();
                break;
            case R.id.replace_ok:
                submit();
                break;
        }
    }

    @Override
    protected void onDestroyed() {
        super.onDestroyed();
        // Cancelling the running countdown keeps onTick from touching the view after the screen is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_replace1;
    }
}
