/*
 * A registration screen. initListeners binds the input fields and routes the two buttons through
 * onClick. sendSmsCode validates the phone number, requests a code and locks the send button
 * behind a 30-second countdown. register validates the form in a fixed order and, when the screen
 * was opened with WeChat data, adds those fields before it posts and closes. Both requests show
 * the loading spinner first and hide it in onFinish, and onDestroyed cancels any countdown that is
 * still running.
 */
package com.ralvotro.ytt.main.page_afront.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.Response;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.tools.ErrorToast;

import java.util.HashMap;
import java.util.Map;

import app.http.ContextResultCallback;
import app.http.model.ApiResponse;
import app.http.request.HttpRequests;

/**
 * 注册：用户名、密码、手机号和短信验证码；从微信绑定页进入时一并提交微信信息
 */
public class Register1Activity extends BaseXActivity {
    /**
     * The intent extra key for the WeChat user JSON. When the extra is present, register adds the
     * WeChat fields to the form.
     */
    private static final String KEY_WX = "wx";

    private EditText usernameEdit;
    private EditText passwordEdit;
    private EditText confirmEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeView;
    /**
     * timer is assigned only after a code is sent successfully and is null before that, which is
     * why onDestroyed checks it.
     */
    private CountDownTimer timer;

    /**
     * Without the extra, register sends only the four form fields.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, Register1Activity.class));
    }

    /**
     * @param extraParams 微信用户信息的 JSON: openid, nickname, profilePicture, unionid
     */
    public static void startWithWxCode(Context context, String extraParams) {
        Intent intent = new Intent(context, Register1Activity.class);
        intent.putExtra(KEY_WX, extraParams);
        context.startActivity(intent);
    }

    private void sendSmsCode() {
        String phone = phoneEdit.getText().toString().trim();
        // Only the length is checked here, so any 11 characters pass and the server judges the
        // content. trim has already removed the outer spaces.
        if (phone.length() != 11) {
            ErrorToast.showErrorText("请填写正确的手机号码");
            return;
        }
        // The spinner is hidden once in onFinish below rather than in each branch.
        showLoading();
        // A raw Map lets the String mobile and the int type sit in one map.
        Map map = new HashMap();
        map.put("mobile", phone);
        // 3: 注册验证码(1 登录, 2 重置密码)
        map.put("type", 3);
        HttpRequests.postSigned(map, "https://www.mall.example/api/user/common/sendSms",
                new ContextResultCallback<ApiResponse<Object>>(this) {
                    @Override
                    public void onSuccess(Response<ApiResponse<Object>> response) {
                        ErrorToast.showErrorText("发送成功");
                        // The button becomes unclickable before the timer starts, so a second tap
                        // cannot request another code during the countdown.
                        sendCodeView.setClickable(false);
                        // The timer runs 30000 ms in 1000 ms steps. onTick gets the milliseconds
                        // left, and l / 1000 truncates, so 29500 ms shows 重新获取(29).
                        timer = new CountDownTimer(30000, 1000) {
                            @Override
                            public void onTick(long l) {
                                sendCodeView.setText("重新获取(" + l / 1000 + ")");
                            }

                            @Override
                            public void onFinish() {
                                // The label and clickability are restored only when the countdown
                                // ends, so a new code can be requested after 30 seconds.
                                sendCodeView.setText("获取验证码");
                                sendCodeView.setClickable(true);
                            }
                        }.start();
                    }

                    @Override
                    public void onFailure(Response<ApiResponse<Object>> response) {
                        // The server's message is shown when a body was parsed; otherwise a
                        // network hint is shown.
                        ErrorToast.showErrorText(response.body() != null ? response.body().message : "发送失败,请检查网络");
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    /**
     * Each check stops at the first failure with a single toast, so the user fixes one problem at
     * a time.
     */
    private void register() {
        String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ErrorToast.showErrorText("请填写用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ErrorToast.showErrorText("请填写密码");
            return;
        }
        // Both values are trimmed before they are compared, so outer spaces in either field are
        // ignored.
        if (!password.equals(confirmEdit.getText().toString().trim())) {
            ErrorToast.showErrorText("密码不一致");
            return;
        }
        // The phone is checked again with the same 11-character rule, because it may have been
        // edited after the code was sent.
        if (phone.length() != 11) {
            ErrorToast.showErrorText("请填写正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ErrorToast.showErrorText("请填写验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("mobile", phone);
        map.put("code", code);
        // TextUtils.isEmpty covers both a missing extra and an empty one, and either means plain
        // registration.
        String wx = getIntent().getStringExtra(KEY_WX);
        if (!TextUtils.isEmpty(wx)) {
            // fastjson parses a JSON object into a JSONObject, which is a Map, so the cast holds
            // for object text. A missing key puts null into the form.
            Map<String, Object> wxMap = (Map<String, Object>) JSON.parse(wx);
            map.put("openid", wxMap.get("openid"));
            map.put("nickname", wxMap.get("nickname"));
            map.put("profilePicture", wxMap.get("profilePicture"));
            map.put("unionid", wxMap.get("unionid"));
        }
        showLoading();
        HttpRequests.postWithParams(map, "https://www.mall.example/api/user/login/register",
                new ContextResultCallback<ApiResponse<Object>>(this) {
                    @Override
                    public void onSuccess(Response<ApiResponse<Object>> response) {
                        ErrorToast.showErrorText("注册成功，请登录");
                        // On success the screen finishes and the previous one shows again, while
                        // the toast asks the user to log in.
                        finish();
                    }

                    @Override
                    public void onFailure(Response<ApiResponse<Object>> response) {
                        ErrorToast.showErrorText(response.body() != null ? response.body().message : "注册失败,请检查网络");
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("注册");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The views are bound here, before the click listeners are set, so sendSmsCode and
        // register always find them ready.
        usernameEdit = findViewById(R.id.reg_name);
        passwordEdit = findViewById(R.id.reg_pass);
        confirmEdit = findViewById(R.id.reg_cfpass);
        phoneEdit = findViewById(R.id.reg_phone);
        codeEdit = findViewById(R.id.reg_code);
        sendCodeView = findViewById(R.id.reg_fscode);
        setOnClickListeners(R.id.reg_fscode, R.id.reg_ok);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.reg_fscode:
                sendSmsCode();
                break;
            case R.id.reg_ok:
                register();
                break;
        }
    }

    @Override
    protected void onDestroyed() {
        super.onDestroyed();
        // Cancelling stops any pending ticks, so onTick never writes to the view of a destroyed
        // screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register1;
    }
}
