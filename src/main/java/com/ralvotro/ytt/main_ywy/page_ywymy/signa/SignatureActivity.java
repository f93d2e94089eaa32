/*
 * Edits the salesman's signature. start passes the current signature as the "sign" extra,
 * initListeners puts it in the input, and the debounced submit posts the trimmed text. On success
 * the cached YwyUserInfoBean gets the same text and the screen closes. The loading indicator
 * clears in onFinish whatever the outcome.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.signa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.user_bean.YwyUserInfoBean;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.HashMap;
import java.util.Map;

import app.http.ContextResultCallback;
import app.http.model.ApiResponse;
import app.http.request.HttpRequests;
import app.update2.UserCache;
import toast.ToastUtil;

import com.lzy.okgo.model.Response;

/**
 * Edits the salesman's signature, starting from the text handed in the "sign" extra.
 */
public class SignatureActivity extends BaseXActivity {

    private EditText signInput;
    private TextView submitView;

    public static void start(Context context, String sign) {
        Intent intent = new Intent(context, SignatureActivity.class);
        intent.putExtra("sign", sign);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("个性签名");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        signInput = findViewById(R.id.sig_edt);
        submitView = findViewById(R.id.sig_submit);
        // A missing extra gives null, which leaves the input empty.
        signInput.setText(getIntent().getStringExtra("sign"));
    }

    @Override
    protected void initData() {
        super.initData();
        submitView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The trimmed text is sent as it is; an empty signature is not rejected and is
                // posted like any other.
                saveSign(signInput.getText().toString().trim());
            }
        });
    }

    /**
     * sign is final because the callback reads it later, so the cache receives exactly the value
     * that was posted.
     */
    private void saveSign(final String sign) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("sign", sign);
        HttpRequests.postWithParams(params, "https://www.shop-api.example/api/salesman/update_sign",
                new ContextResultCallback<ApiResponse<Object>>(MyApp.getInstance()) {
                    @Override
                    public void onFinish() {
                        // On failure nothing but this runs, so the user stays on the screen with
                        // the text intact.
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<Object>> response) {
                        // The cached profile keeps the new signature until the next refresh.
                        YwyUserInfoBean info = UserCache.getYwyUserInfo();
                        // With no cached profile the save still counts as done; only the cache
                        // update is skipped.
                        if (info != null) {
                            info.sign = sign;
                            UserCache.saveYwyUserInfo(info);
                        }
                        ToastUtil.show(SignatureActivity.this, "保存成功");
                        finish();
                    }
                });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_signature;
    }
}
