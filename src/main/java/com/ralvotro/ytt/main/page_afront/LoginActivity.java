/*
 * Lets a user sign in with an account and password, or with a phone number and SMS code, or hands
 * off to WeChat authorization, then opens either the salesman screen or the main screen. The tab
 * selection sets loginMode, which decides which fields are shown and which branch submitLogin
 * takes. The second input holds the password in mode 0 and the SMS code in mode 1. After a
 * successful login the token is saved, a profile load runs, and its callback reads the salesman
 * flag to pick the next screen. The remember checkbox writes a flag to preferences, and
 * initListeners reads that flag back to prefill saved credentials.
 */
package com.ralvotro.ytt.main.page_afront;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.AppManager;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main.page_afront.register.Register1Activity;
import com.ralvotro.ytt.main_ywy.YwyActivity;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.NoUnderlineSpan;
import com.ralvotro.ytt.web.CommonWebActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.http.ContextResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ralvotro.ytt.tools.KeyboardUtils;

import app.http.model.ApiResponse;

import com.lzy.okgo.model.Response;

import prefs.SpUtil;

import app.http.request.HttpRequests;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import app.http.request.HomeDataLoader;
import app.update2.UserCache;

public class LoginActivity extends BaseXActivity {

    private EditText phoneInput;//手机号
    private EditText passwordInput;//密码
    private TextView loginButton;//登录
    private ImageView wechatLoginButton;//微信
    private ImageView passwordToggle;//密码显示切换
    private TextView forgetPasswordView;//忘记密码
    private TextView registerView;//注册
    private TextView agreementText;//同意相关使用协议

    private ImageView closeButton;//关闭并返回
    private LinearLayout loginLayout;
    private LinearLayout checkboxLayout;
    private CheckBox agreeCheckBox;
    private CheckBox rememberCheckBox;
    /**
     * Whether the toggle currently shows the password as plain text; it starts false and is
     * flipped at the end of every toggle tap.
     */
    private boolean passwordVisible;

    private List<Fragment> fragments;
    private ArrayList<CustomTabEntity> tabEntities;
    private ArrayList<String> tabTitles;
    private CommonTabLayout tabLayout;
    private TextView sendCodeView; // 发送验证码按钮
    /**
     * Only ever set to 0 or 1, by the tab listener in initData, so at most one branch of
     * submitLogin can run.
     */
    private int loginMode = 0; // 登录模式 0密码登录/用户名登录 1短信验证码登录
    /**
     * Replaced by a new timer on every successful SMS send; while it runs, onTick keeps the send
     * button unclickable.
     */
    private CodeCountDownTimer codeTimer;

    /**
     * Checks that the phone field is non-empty and exactly 11 characters long, counted on the raw
     * text before trimming. It then posts a signed request with type 1. Only handleSuccess starts
     * the countdown; the loading view is hidden in handleFinish.
     */
    private void sendSmsCode() {
        if (TextUtils.isEmpty(phoneInput.getText())) {
            ErrorToast.showErrorText("请填写手机号码");
            return;
        }
        if (phoneInput.getText().length() != 11) {
            ErrorToast.showErrorText("请填写正确的手机号码");
            return;
        }

        showLoading();

        // 发送验证码
        Map<String, Object> data = new HashMap<>();
        // The trimmed number is sent, while the length check above counted the untrimmed text.
        data.put("mobile", phoneInput.getText().toString().trim());
        data.put("type", 1);
        HttpRequests.postSigned(data, "https://www.mall.example/api/user/common/sendSms", new ContextResultCallback<ApiResponse<Object>>(this) {
            @Override
            public void handleSuccess(Response<ApiResponse<Object>> response) {
                // 30秒倒计时
                codeTimer = new CodeCountDownTimer(3 * 1000 * 10, 1 * 1000);
                codeTimer.start();
                ErrorToast.showErrorText("");
            }

            @Override
            public void handleFinish() {
                hideLoading();
            }

            @Override
            public void handleError(Response<ApiResponse<Object>> response) {
                ErrorToast.showErrorText(response.getException().getMessage());
            }
        });
    }

    /**
     * Reads both fields and dispatches on loginMode. Each branch checks for non-empty inputs and a
     * ticked agreement box before any request is made. Only a password login stores the account
     * for later prefill.
     */
    private void submitLogin() {
        String account = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        if (loginMode == 0) {

            if (TextUtils.isEmpty(account)) {
                ErrorToast.showErrorText("");
                return;
            }

            if (TextUtils.isEmpty(password)) {
                ErrorToast.showErrorText("");
                return;
            }

            if (!agreeCheckBox.isChecked()) {
                ErrorToast.showErrorText("");
                return;
            }

            // Interior spaces are removed only after the empty checks, e.g. "138 0013 8000"
            // becomes "13800138000"; trim has already removed leading and trailing spaces.
            account = account.replaceAll(" ", "");
            password = password.replaceAll(" ", "");
            showLoading();

            Map<String, Object> data = new HashMap<>();
            data.put("username", account);
            data.put("password", password);

            // Copies are needed because account and password are reassigned above, so the
            // anonymous callback cannot capture those variables directly.
            String finalAccount = account;
            String finalPassword = password;
            HttpRequests.postWithParams(data, "https://www.mall.example/api/user/login/userLogin", new ContextResultCallback<ApiResponse<String>>(this) {
                @Override
                public void handleSuccess(Response<ApiResponse<String>> response) {
                    // response.code() is the HTTP status; for any other status, only the body's
                    // message is shown and nothing is saved.
                    if (response.code() == 200) {
                        // 存入tokens
                        UserCache.saveToken(response.body().content);
                        // The account is stored after every successful password login. The
                        // password is stored only when the remember box is checked; otherwise null
                        // is passed. initListeners prefills only when the remember flag is 1 and
                        // both stored values are non-empty.
                        SpUtil.put(LoginActivity.this, "Account", finalAccount);
                        SpUtil.put(LoginActivity.this, "Pass", rememberCheckBox.isChecked() ? finalPassword : null);
                        // the salesman flag comes with the salesman profile, loaded once the token is kept
                        HomeDataLoader.getInstance().getDorneNixPage((code, args) -> {
                            if (UserCache.isSalesman()) {
                                YwyActivity.start(LoginActivity.this);
                            } else {
                                MainActivity.startAtTab(LoginActivity.this, 0);
                            }
                        });
                    } else {
                        ErrorToast.showErrorText(response.body().message);
                    }
                }

                @Override
                public void handleFinish() {
                    hideLoading();
                }

                @Override
                public void handleError(Response<ApiResponse<String>> response) {
                    ErrorToast.showErrorText(response.getException().getMessage());
                }
            });
        }


        // This branch never writes Account or Pass, so the remember feature only covers password
        // logins.
        if (loginMode == 1) {


            if (TextUtils.isEmpty(account)) {
                ErrorToast.showErrorText("请输入手机号码");
                return;
            }

            if (TextUtils.isEmpty(password)) {
                ErrorToast.showErrorText("");
                return;
            }

            if (!agreeCheckBox.isChecked()) {
                ErrorToast.showErrorText("");
                return;
            }

            account = account.replaceAll(" ", "");
            password = password.replaceAll(" ", "");
            showLoading();

            Map<String, Object> data = new HashMap<>();
            data.put("mobile", account);
            // In this mode the second input holds the SMS code, which is sent as code.
            data.put("code", password);

            HttpRequests.postWithParams(data, "https://www.mall.example/api/user/login/codeLogin", new ContextResultCallback<ApiResponse<String>>(this) {
                @Override
                public void handleSuccess(Response<ApiResponse<String>> response) {
                    // Returning early keeps the token untouched when the status is not 200.
                    if (response.code() != 200) {
                        ErrorToast.showErrorText(response.body().message);
                        return;
                    }
                    // 存入tokens
                    UserCache.saveToken(response.body().content);
                    // the salesman flag comes with the salesman profile, loaded once the token is kept
                    HomeDataLoader.getInstance().getDorneNixPage((code, args) -> {
                        if (UserCache.isSalesman()) {
                            YwyActivity.start(LoginActivity.this);
                        } else {
                            MainActivity.startAtTab(LoginActivity.this, 0);
                        }
                    });
                }

                @Override
                public void handleFinish() {
                    hideLoading();
                }

                @Override
                public void handleError(Response<ApiResponse<String>> response) {
                    ErrorToast.showErrorText(response.getException().getMessage());
                }
            });
        }

    }


    /**
     * Type 1 means a forced re-login: the cached user is cleared and the screen starts in a fresh
     * task with the back stack cleared. onInitBundle also checks for type 1 and finishes the other
     * activities. Any other type simply opens this screen on top.
     */
    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        if (type == 1) {
            UserCache.clearUser();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Requires a ticked agreement box and an installed WeChat app, then sends an authorization
     * request with scope snsapi_userinfo and state wechat_login. The method returns right after
     * sending and does not handle the authorization result itself.
     */
    public void loginWithWeChat() {
        if (!agreeCheckBox.isChecked()) {
            ErrorToast.showErrorText("");
            return;
        }

        String appId = "";
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, appId);
        if (!wxApi.isWXAppInstalled()) {
            ErrorToast.showErrorText("未安装微信");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";

        wxApi.sendReq(req);
    }


    /**
     * Builds the two tab entries that initListeners passes to setTabData, so this must run before
     * that. For type 1 it also finishes every other activity through AppManager.
     */
    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            AppManager.getInstance().finishOthers(this);
        }
        CommonUtils.showLoginDialogIfNeeded(this);
        fragments = new ArrayList<>();
        tabEntities = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add("");
        tabTitles.add("");
        for (int i = 0; i < tabTitles.size(); i++) {
            // index is a per-iteration copy of i, so each anonymous entry returns its own title
            // rather than a shared loop variable.
            int index = i;
            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tabTitles.get(index);
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isTopBarVisible() {
        return false;
    }

    /**
     * Looks up the views, installs the tab data with the first tab selected, restores the remember
     * state and any saved credentials, and builds the agreement text with two tappable links.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        sendCodeView = (TextView) findViewById(R.id.login_fscode);
        loginLayout = (LinearLayout) findViewById(R.id.login_lbut);
        phoneInput = (EditText) findViewById(R.id.login_phone);
        passwordInput = (EditText) findViewById(R.id.login_pass);

        loginButton = (TextView) findViewById(R.id.login_ok);
        passwordToggle = (ImageView) findViewById(R.id.login_scan);
        wechatLoginButton = (ImageView) findViewById(R.id.login_wx);
        forgetPasswordView = (TextView) findViewById(R.id.login_forgetpsd);
        registerView = (TextView) findViewById(R.id.login_register);
        agreementText = (TextView) findViewById(R.id.login_info);

        closeButton = (ImageView) findViewById(R.id.login_close);
        checkboxLayout = (LinearLayout) findViewById(R.id.checkbox_mm_lyout);
        agreeCheckBox = (CheckBox) findViewById(R.id.checkbox);
        rememberCheckBox = (CheckBox) findViewById(R.id.checkbox_mm);

        tabLayout = (CommonTabLayout) findViewById(R.id.simple_common_tab);
        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);

        // remember is 1 or 0, as written by the checkbox listener in initData; it reads as 0 if it
        // was never written.
        int isChecked = (int) SpUtil.get(this, "remember", 0);
        if (isChecked == 1) {
            rememberCheckBox.setChecked(true);
        } else {
            rememberCheckBox.setChecked(false);
        }
        if (isChecked == 1) {
            String Account = (String) SpUtil.get(this, "Account", "");
            String Pass = (String) SpUtil.get(this, "Pass", "");
            // Prefill needs both a stored account and a non-empty stored password; otherwise the
            // fields stay as they are.
            if (!TextUtils.isEmpty(Account) && !TextUtils.isEmpty(Pass)) {
                phoneInput.setText(Account);
                passwordInput.setText(Pass);
            }
        }
        /** 使协议文字中的两段超链接内容分别具有点击操作 **/
        SpannableString spannableString = new SpannableString("已阅读并同意《用户协议》、《隐私政策》");
        //可点击链接
        spannableString.setSpan(new NoUnderlineSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CommonWebActivity.startWithTitle(LoginActivity.this, "",
                        "");
            }
        }, 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //可点击链接
        spannableString.setSpan(new NoUnderlineSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CommonWebActivity.startWithTitle(LoginActivity.this, "",
                        "");
            }
        }, 13, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //颜色
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.C11)), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.C11)), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spannableString);
        // LinkMovementMethod routes taps to the clickable spans; without it the onClick handlers
        // above never run.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Wires the tab switch and all buttons; each tab handler reconfigures the shared two inputs
     * for its mode.
     */
    @Override
    protected void initData() {
        super.initData();

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    // Password mode: masked input; the remember row, the login row and the
                    // visibility toggle are shown, and the send-code button is hidden. Both fields
                    // are emptied so text typed in the other mode is not submitted.
                    case 0:
                        loginMode = 0;
                        phoneInput.setHint("请输入手机号/用户名");
                        passwordInput.setHint("");
                        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        passwordInput.setSelection(passwordInput.getText().length());
                        phoneInput.setText("");
                        passwordInput.setText("");
                        checkboxLayout.setVisibility(View.VISIBLE);
                        loginLayout.setVisibility(View.VISIBLE);
                        passwordToggle.setVisibility(View.VISIBLE);
                        sendCodeView.setVisibility(View.GONE);
                        break;
                    // Code mode: the code shows as plain text, and the remember row and toggle are
                    // hidden. loginLayout becomes INVISIBLE rather than GONE, so it keeps its
                    // space, and the send-code button appears.
                    case 1:
                        loginMode = 1;
                        phoneInput.setHint("请输入手机号");
                        passwordInput.setHint("");
                        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        passwordInput.setSelection(passwordInput.getText().length());
                        phoneInput.setText("");
                        passwordInput.setText("");
                        checkboxLayout.setVisibility(View.GONE);
                        loginLayout.setVisibility(View.INVISIBLE);
                        passwordToggle.setVisibility(View.GONE);
                        sendCodeView.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        sendCodeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                sendSmsCode();
            }
        });

        forgetPasswordView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                ForgetActivity.start(LoginActivity.this);
            }
        });
        registerView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                Register1Activity.start(LoginActivity.this);
            }
        });

        loginButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                KeyboardUtils.hideKeyboard(LoginActivity.this);

                submitLogin();
            }

        });

        wechatLoginButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                KeyboardUtils.hideKeyboard(LoginActivity.this);

                loginWithWeChat();
            }
        });

        // When passwordVisible is true the tap masks the text again; otherwise it reveals it.
        // setSelection puts the cursor back at the end after the transformation changes, and the
        // flag flips last.
        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordVisible) {
                    passwordToggle.setImageResource(R.drawable.icon_login_psd_unscan);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().length());
                } else {
                    passwordToggle.setImageResource(R.drawable.icon_login_psd_scan);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordInput.setSelection(passwordInput.getText().length());
                }
                passwordVisible = !passwordVisible;
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the normal back action.
                LoginActivity.this.onBackPressed();
            }
        });

        // Only the flag is written here; credentials themselves are written after a successful
        // password login.
        rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    SpUtil.put(LoginActivity.this, "remember", 1);
                } else {
                    SpUtil.put(LoginActivity.this, "remember", 0);
                }
            }
        });

    }

    /**
     * 发送验证码倒计时类
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * An inner, non-static class, so its callbacks can reach sendCodeView of the enclosing
         * activity.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 倒计时结束执行
         */
        @Override
        public void onFinish() {
            // The countdown is over, so clickability is restored and another code can be
            // requested.
            sendCodeView.setText("");
            sendCodeView.setClickable(true);
        }

        /**
         * 不断回调，数字会不断变化
         *
         * @param millisUntilFinished 剩余时间，单位毫秒
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the button unclickable for the whole countdown, so no second send can start
            // before onFinish. The label shows whole seconds left, e.g. 12400 ms gives 12.
            sendCodeView.setClickable(false);
            sendCodeView.setText("" + (millisUntilFinished / 1000) + ")");
        }
    }
}
