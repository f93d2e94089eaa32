/*
 * Binds an existing account to a third-party login. The screen receives a parameter string,
 * collects an account and password, and submits them together with that string parsed as a JSON
 * map. onInitBundle binds the views and reads the string, closing the screen if none arrived;
 * onViewClicked dispatches the four buttons. On a 200 result the token is saved, all activities
 * are finished and the main screen opens on tab 0.
 */
package com.ralvotro.ytt.main.page_afront;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.api.ApiRequests;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.ResponseCallback;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.loading.LoadingView;
import com.ralvotro.ytt.base.xxbase.AppManager;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main.page_afront.register.Register1Activity;
import com.ralvotro.ytt.tools.SoftInputToggler;

import java.util.Map;

import toast.ToastUtil;

import app.update2.UserCache;

/**
 * 账号绑定登录界面
 */
public class LoginBindActivity extends BaseXActivity {

    /**
     * Kept as the raw string: submitBind parses it into a map, and the register button forwards it
     * unchanged.
     */
    private String extraParams;

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_psd)
    EditText etPsd;


    private LoadingView loadingView2;

    /**
     * The extra key used here must match the one read in onInitBundle, or extraParams arrives
     * empty and the screen closes.
     */
    public static void start(Context context, String extraParams) {
        Intent intent = new Intent(context, LoginBindActivity.class);
        intent.putExtra("", extraParams);
        context.startActivity(intent);
    }

    /**
     * Requires non-empty trimmed account and password, toggles the soft keyboard, and creates the
     * loading view only once. It parses extraParams before showing loading and closes the screen
     * if no map results.
     */
    public void submitBind() {
        String strAccount = etAccount.getText().toString().trim();
        if (strAccount.length() < 1) {
            ToastUtil.showToast(this, "");
            return;
        }

        String strPsd = etPsd.getText().toString().trim();
        if (strPsd.length() < 1) {
            ToastUtil.showToast(this, "");
            return;
        }

        SoftInputToggler.toggleKeyboard(this);
        if (loadingView2 == null) {
            loadingView2 = new LoadingView(this);
        }
        Map<String, Object> hashMap = null;
        try {
            // The cast sits inside the try, so a JSON array or unparsable text leaves hashMap null
            // and the screen closes.
            if (!TextUtils.isEmpty(extraParams)) {
                hashMap = (Map<String, Object>) JSON.parse(extraParams);
            }
        } catch (Exception e) {
        }
        if (hashMap == null) {
            ToastUtil.showToast(this, "");
            finish();
            return;
        }
        loadingView2.showPopup();
        ApiRequests.bindWechatAccount(strAccount, strPsd, hashMap).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                if (loadingView2 != null) {
                    loadingView2.dismiss();
                }
                ToastUtil.showToast(LoginBindActivity.this, "");
            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                if (loadingView2 != null) {
                    loadingView2.dismiss();
                }

                if (result.getCode() == 200) {
                    UserCache.saveToken(result.getContent());
                    // finishAll runs before startAtTab, and this activity is still used as the
                    // context for starting the main screen.
                    AppManager.getInstance().finishAll();

                    MainActivity.startAtTab(LoginBindActivity.this, 0);
                } else {
                    ToastUtil.showToast(LoginBindActivity.this, result.getMessage());
                }
            }
        });

    }

    /**
     * No ids are listed here; LoginBindActivity_ViewBinding attaches this method to the four
     * buttons handled below.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_forgetpsd:
                ForgetActivity.start(this);
                break;
            case R.id.tv_btn_login:
                submitBind();
                break;
            case R.id.tv_btn_register:
                // Hands the same parameter string to registration, then closes this screen.
                Register1Activity.startWithWxCode(this, extraParams);
                finish();
                break;
            case R.id.iv_btn_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login_bind;
    }


    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            extraParams = intent.getStringExtra("");
        }
        // finish only schedules closing, so the remaining setup still runs.
        if (TextUtils.isEmpty(extraParams)) {
            finish();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Looks up the same ids that the binding class already assigned to these fields.
        etAccount = (EditText) findViewById(R.id.et_account);
        etPsd = (EditText) findViewById(R.id.et_psd);

    }
}
