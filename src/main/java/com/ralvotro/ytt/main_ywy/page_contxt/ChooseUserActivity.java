/*
 * Lets a user pick a member to log in as. ChooseSearchView emits a PostDiy filter that
 * ChooseListView loads, and tapping a row calls chooseUser. chooseUser posts the member's id,
 * stores the returned token in UserCache, then waits for HomeDataLoader to report event 17 before
 * leaving. startType, read from the launching intent, decides whether leaving goes straight to the
 * main screen's first tab or goes through a confirmation dialog.
 */
package com.ralvotro.ytt.main_ywy.page_contxt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.http.ContextResultCallback;
import app.http.request.HomeDataLoader;
import app.http.request.HttpRequests;
import app.update2.UserCache;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.base.xxbase.XXDialogPop;
import com.ralvotro.ytt.bean.base.PostDiy;
import com.ralvotro.ytt.bean.ywy.YwyUserBean;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main_ywy.page_contxt.choose.ChooseListView;
import com.ralvotro.ytt.main_ywy.page_contxt.choose.ChooseSearchView;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;

import java.util.HashMap;
import java.util.Map;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;

import logging.Logger;

public class ChooseUserActivity extends BaseXActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseUserActivity.class);
        context.startActivity(intent);
    }

    /**
     * onInitBundle reads this extra with a default of 0, so start() behaves like
     * startWithType(context, 0).
     */
    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, ChooseUserActivity.class);
        intent.putExtra("startType", type);
        context.startActivity(intent);
    }

    // 1=直接跳出，0=返回提示
    private int startType = 0;
    private ChooseSearchView searchView;
    private ChooseListView listView;

    private void chooseUser(YwyUserBean data) {
        // handleFinish hides the loading indicator.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Only the member's id is sent, and the content of the reply body is taken as the new
        // token.
        map.put("user_id", data.id);
        HttpRequests.postWithParams(map, "https://www.pharmacy-mall.example/api/user/common/chooseUser",
                new ContextResultCallback<ApiResponse<String>>(this) {
                    @Override
                    public void handleSuccess(Response<ApiResponse<String>> response) {
                        // The token is saved before loadHomeIfNeeded is called, so the home reload
                        // starts only after the cache already holds the switched user's token.
                        String token = response.body().content;
                        // 切换用户，修改缓存
                        UserCache.saveToken(token);
                        HomeDataLoader.getInstance().loadHomeIfNeeded()
                                .setOnViewChangeListener(new EventListener() {
                                    @Override
                                    public void onEvent(int what, Object... args) {
                                        // Only event 17 leads on and other loader events are
                                        // ignored, so the screen stays open until the user info
                                        // has been refreshed.
                                        if (what == 17) {
                                            Logger.info("更新用户信息完毕");
                                            // 跳转
                                            if (startType == 1) {
                                                MainActivity.startAtTab(ChooseUserActivity.this, 0);
                                                finish();
                                            } else {
                                                new XXDialogPop(ChooseUserActivity.this)
                                                        .withConfirm("切换用户成功", "确定", new EventListener() {
                                                            @Override
                                                            public void onEvent(int what, Object... args) {
                                                                // The activity closes only after the user confirms
                                                                // the dialog.
                                                                finish();
                                                            }
                                                        })
                                                        .show();
                                            }
                                        }
                                    }
                                });
                    }

                    @Override
                    public void handleFinish() {
                        hideLoading();
                    }

                    @Override
                    public void handleError(Response<ApiResponse<String>> response) {
                        // On error the screen stays open and the list is unchanged, so another
                        // member can be chosen.
                        ErrorToast.showResponseError(response);
                    }
                });
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        // A missing extra yields 0, which is the dialog path.
        startType = getIntent().getIntExtra("startType", 0);
        setTitle("选择登录会员");
    }

    @Override
    protected void initData() {
        super.initData();
        searchView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int what, Object... args) {
                // args[0] is the PostDiy built by ChooseSearchView, and the event code is not
                // checked.
                PostDiy data = (PostDiy) args[0];
                // 刷新列表
                listView.setPostDiy(data);
            }
        });

        listView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read back from the adapter's data by position, so it matches what was
                // rendered at tap time.
                YwyUserBean data = (YwyUserBean) listView.getAdapter().getData().get(position);
                chooseUser(data);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chooes_user;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        searchView = findViewById(R.id.choose_search_view);
        listView = findViewById(R.id.choose_list_view);
        // Without this first setPostDiy the list would never load, because ChooseListView.loadPage
        // returns early while its filter is null. Calling it here gives an initial load with an
        // empty filter.
        listView.setPostDiy(new PostDiy());
    }
}
