/*
 * Collects feedback text and a contact phone and posts them as form parameters to the feedback
 * endpoint. The base activity sets the title in onInitBundle. In initListeners it binds the two
 * fields, fills in the phone for a logged-in user and registers the submit button. onClick sends
 * that button to submit. submit checks the content and shows the loading state. Its callback
 * closes the screen on success, shows the server's message on failure, and hides the loading state
 * in onFinish.
 */
package com.ralvotro.ytt.main.page_min.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.model.Response;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.tools.ErrorToast;

import java.util.HashMap;
import java.util.Map;

import app.http.ContextResultCallback;
import app.http.model.ApiResponse;
import app.http.request.HttpRequests;
import app.update2.UserCache;

/**
 * 反馈：填写内容和联系电话后提交，回复在消息-反馈消息中查看
 */
public class NewFeedbackActivity extends BaseXActivity {
    /**
     * Bound in initListeners, so submit and onClick depend on that hook having run first.
     */
    private EditText contentEdit;
    private EditText mobileEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewFeedbackActivity.class));
    }

    private void submit() {
        // The text is trimmed so that input of only spaces counts as empty and is rejected before
        // any request is made.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ErrorToast.showErrorText("请填写反馈内容");
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        // The phone is sent even when it is empty; nothing here checks its format.
        map.put("mobile", mobileEdit.getText().toString().trim());
        HttpRequests.postWithParams(map, "https://www.shop.example/api/user/info/feedback",
                new ContextResultCallback<ApiResponse<Object>>(this) {
                    @Override
                    public void onSuccess(Response<ApiResponse<Object>> response) {
                        ErrorToast.showErrorText("提交成功");
                        finish();
                    }

                    @Override
                    public void onFailure(Response<ApiResponse<Object>> response) {
                        // With no parsed body the toast falls back to a network hint; otherwise it
                        // shows the server's own message.
                        ErrorToast.showErrorText(response.body() != null ? response.body().message : "提交失败,请检查网络");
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
        setTitle("反馈");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        contentEdit = findViewById(R.id.feed_new_content);
        mobileEdit = findViewById(R.id.feed_new_mobile);
        // The phone is filled in only for a logged-in user, who can still edit or clear it before
        // submitting.
        if (UserCache.isLoggedIn()) {
            mobileEdit.setText(UserCache.getUser().user_info.mobile);
        }
        // Routes clicks on the submit button to this activity's onClick, which calls the base
        // handler first.
        setOnClickListeners(R.id.feed_new_ok);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.feed_new_ok) {
            submit();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_feedback;
    }
}
