/*
 * Drives a password reset screen: the user requests an SMS code for a phone number, then submits a
 * username, the phone number, the code and a new password entered twice. Both actions check the
 * fields in a fixed order and stop at the first failure with a toast. If the checks pass, each
 * action shows a loading indicator and posts a map of trimmed values, and the callback's onFinish
 * hides the indicator again. A successful code request starts a 30-second countdown that keeps the
 * send button unclickable and shows the seconds left. The click handlers set in initData use the
 * views bound in initListeners, which also pre-fills the username for a logged-in user.
 */
package com.ralvotro.ytt.main.page_afront;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.http.ContextResultCallback;
import app.http.request.HttpRequests;
import app.update2.UserCache;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;

import com.ralvotro.ytt.tools.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseXActivity {
    private EditText usernameEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private TextView sendCodeView;
    private TextView submitView;
    private ImageView passwordToggle;
    private ImageView confirmToggle;
    /**
     * Records whether the toggle last switched the field to plain text. It starts false, so the
     * first click reveals the password.
     */
    private boolean passwordVisible;
    private boolean confirmVisible;
    /**
     * Countdown for the send-code button. Every successful send replaces it with a new timer.
     */
    private ResendCodeTimer resendTimer;

    private void sendSmsCode() {
        // Emptiness is judged on the trimmed text, but the length test counts the raw text, so
        // surrounding spaces count toward the required 11 characters.
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            ErrorToast.showErrorText("请填写手机号码");
            return;
        }
        if(phoneEdit.getText().length()!=11){
            ErrorToast.showErrorText("请填写正确的手机号码");
            return;
        }
        showLoading();
        Map map = new HashMap();
        // The mobile number is sent trimmed, with "type" as the integer 2, through the signed post
        // helper.
        map.put("mobile", phoneEdit.getText().toString().trim());
        map.put("type", 2);
        HttpRequests.postSigned(map, "https://www.mall.example/api/user/common/sendSms",
                new ContextResultCallback<ApiResponse<Object>>(this) {
                    @Override
                    public void onSuccess(Response<ApiResponse<Object>> response) {
                        // Runs for 30000 ms with a tick every 1000 ms. Each tick keeps the button
                        // unclickable and refreshes the label with the seconds left.
                        resendTimer = new ResendCodeTimer(30000, 1000);
                        resendTimer.start();
                        ErrorToast.showErrorText("发送成功");
                    }

                    @Override
                    public void onFinish() {
                        // Hides the indicator that was shown before the request started.
                        hideLoading();
                    }

                    @Override
                    public void onFailure(Response<ApiResponse<Object>> response) {
                        ErrorToast.showErrorText(response.body().message);
                    }
                });
    }

    private void resetPassword() {
        // The checks run in this order, and the first one that fails shows its message and
        // returns, so each tap shows at most one error.
        if (TextUtils.isEmpty(usernameEdit.getText().toString().trim())) {
            ErrorToast.showErrorText("请填用户名");
            return;
        }
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            ErrorToast.showErrorText("请填写手机号码");
            return;
        }
        if(phoneEdit.getText().length()!=11){
            ErrorToast.showErrorText("请填写正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            ErrorToast.showErrorText("请填写验证码");
            return;
        }
        if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            ErrorToast.showErrorText("请填新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPasswordEdit.getText().toString().trim())) {
            ErrorToast.showErrorText("请填再次填写密码");
            return;
        }

        // Both passwords are compared after trimming, which matches the trimmed value that is
        // sent.
        if (!passwordEdit.getText().toString().trim().equals(confirmPasswordEdit.getText().toString().trim())) {
            ErrorToast.showErrorText("密码不一致");
            return;
        }

        showLoading();
        Map map = new HashMap();
        map.put("username", usernameEdit.getText().toString().trim());
        map.put("mobile", phoneEdit.getText().toString().trim());
        map.put("code", codeEdit.getText().toString().trim());
        map.put("password", passwordEdit.getText().toString().trim());
        HttpRequests.postWithParams(map, "https://www.mall.example/api/user/accountSecurity/verifyResetPassword",
                new ContextResultCallback<ApiResponse<Object>>(this) {
                    @Override
                    public void onSuccess(Response<ApiResponse<Object>> response) {
                        // The HTTP status decides the outcome. A status of 200 shows the
                        // confirmation and closes the screen. Any other status that reaches
                        // onSuccess shows the server's message and keeps the form open.
                        if (response.code() == 200) {
                            ErrorToast.showErrorText("重置密码成功");
                            finish();
                        } else {
                            ErrorToast.showErrorText(response.body().message);
                        }
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onFailure(Response<ApiResponse<Object>> response) {
                        ErrorToast.showErrorText(response.body().message);
                    }
                });
    }

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTitle("重置密码");
    }

    @Override
    protected void initData() {
        super.initData();
        // Both buttons use the debounced listener and hide the soft keyboard before running their
        // action.
        submitView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                KeyboardUtils.hideKeyboard(ForgetActivity.this);
                resetPassword();
            }
        });
        sendCodeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                KeyboardUtils.hideKeyboard(ForgetActivity.this);
                sendSmsCode();
            }
        });

        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the field between masked and plain text and swaps the icon to match.
                // setSelection puts the cursor back at the end after the transformation changes.
                // For example, with passwordVisible false, a click shows the text with the scan
                // icon and sets the flag to true.
                if (passwordVisible) {
                    passwordToggle.setImageResource(R.drawable.icon_login_psd_unscan);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().length());
                } else {
                    passwordToggle.setImageResource(R.drawable.icon_login_psd_scan);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEdit.setSelection(passwordEdit.getText().length());
                }
                passwordVisible = !passwordVisible;
            }
        });

        // Works like the password toggle, but for the confirmation field, with its own flag.
        confirmToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmVisible) {
                    confirmToggle.setImageResource(R.drawable.icon_login_psd_unscan);
                    confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPasswordEdit.setSelection(confirmPasswordEdit.getText().length());
                } else {
                    confirmToggle.setImageResource(R.drawable.icon_login_psd_scan);
                    confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPasswordEdit.setSelection(confirmPasswordEdit.getText().length());
                }
                confirmVisible = !confirmVisible;
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        usernameEdit = findViewById(R.id.forg_name);
        phoneEdit = findViewById(R.id.forg_phone);
        codeEdit = findViewById(R.id.forg_code);
        passwordEdit = findViewById(R.id.forg_pass);
        confirmPasswordEdit = findViewById(R.id.forg_cfpass);
        sendCodeView = findViewById(R.id.forg_fscode);
        submitView = findViewById(R.id.forg_ok);
        passwordToggle = findViewById(R.id.forg_passyj);
        confirmToggle = findViewById(R.id.forg_cfpassyj);

        // For a logged-in user whose cached username is not empty, the field is pre-filled and
        // marked not clickable.
        if (UserCache.isLogin()) {
            if (!TextUtils.isEmpty(UserCache.getLoginData().user_info.username)) {
                usernameEdit.setText(UserCache.getLoginData().user_info.username);
                usernameEdit.setClickable(false);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_forget_pass;
    }

    /**
     * Starts the reset screen with no extras. The username is pre-filled only when a user is
     * logged in.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, ForgetActivity.class);
        context.startActivity(i);
    }

    /**
     * An inner class, so its callbacks can update sendCodeView directly. Its ticks and finish
     * drive the button's label and clickability.
     */
    class ResendCodeTimer extends CountDownTimer {
        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the original label returns and the button accepts clicks
            // again.
            sendCodeView.setText("获取验证码");
            sendCodeView.setClickable(true);
        }

        @Override
        public void onTick(long l) {
            sendCodeView.setClickable(false);
            // l is the remaining time in milliseconds, shown as whole seconds through integer
            // division. For example, 15400 ms shows 15.
            sendCodeView.setText("重新获取(" + l / 1000 + ")");
        }
    }
}
