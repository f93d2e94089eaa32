/*
 * Clears the signed-in user from a single confirm button. The tap calls invalidateLogin on the
 * server and, whether the request succeeds or fails, hands over to LoginActivity with type 1, so
 * the local outcome never depends on the server.
 */
package com.ralvotro.ytt.main.page_min.clear_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.main.page_afront.LoginActivity;

import app.api.ApiRequests;
import callback.ResponseCallback;

/**
 * 清除用户：确认后让服务器上的登录失效，清除本机的用户数据并回到登录页
 */
public class ClearXUserActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ClearXUserActivity.class));
    }

    private void clearUser() {
        showLoading();
        ApiRequests.invalidateLogin().submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                // 本机数据照样清除
                LoginActivity.startWithType(ClearXUserActivity.this, 1);
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                // The response code is not checked: any reply, like a network failure, leads to
                // the same local clearing.
                hideLoading();
                // startWithType(1) 清除缓存的用户并关闭其他页面
                LoginActivity.startWithType(ClearXUserActivity.this, 1);
            }
        });
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("清除用户");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // clear_user_ok is the only view this activity reacts to; there is no further confirmation
        // step before the request.
        setOnClickListeners(R.id.clear_user_ok);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.clear_user_ok) {
            clearUser();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_clear_user;
    }
}
