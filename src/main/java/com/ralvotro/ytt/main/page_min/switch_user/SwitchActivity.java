/*
 * Lists the other member accounts tied to the current user and switches the session to one of
 * them. afterViewCreated calls loadAccounts, which fills the header views and hands the returned
 * accounts to SwithListView. initData attaches an item click that passes the tapped AccountItem to
 * switchAccount. switchAccount posts that account's username, stores the returned token in
 * UserCache, asks HomeDataLoader to reload and opens MainActivity. Both requests show a loading
 * indicator that their handleFinish hides, and their callbacks write into views bound in
 * initListeners.
 */
package com.ralvotro.ytt.main.page_min.switch_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.min_bean.AccountData;
import com.ralvotro.ytt.bean.min_bean.AccountItem;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.tools.ErrorToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.http.ContextResultCallback;
import app.http.request.HttpRequests;
import app.http.request.HomeDataLoader;
import app.update2.UserCache;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;

public class SwitchActivity extends BaseXActivity {

    private LinearLayout otherUnitLayout;
    private TextView nameView;
    private TextView companyView;
    private TextView phoneView;
    private TextView hintView;
    private SwithListView switchListView;

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("切换会员");
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // Runs after the views exist, because the success callback writes straight into them.
        loadAccounts();

    }

    /**
     * 访问接口，获取会员列表
     */
    private void loadAccounts() {
        // The loading indicator is dismissed in handleFinish, when the request finishes.
        showLoading();

        HttpRequests.getJson("https://www.mall.example/api/user/common/multipleList", new ContextResultCallback<ApiResponse<AccountData>>(this) {
            @Override
            public void handleSuccess(Response<ApiResponse<AccountData>> response) {
                AccountData data = response.body().content;
                nameView.setText(data.getBusiness_name());
                companyView.setText(data.getUsername());
                // With at least one other account, the hint is hidden and the phone, the list and
                // the other-accounts section are shown.
                if (data.getList().size() > 0) {
                    hintView.setVisibility(View.GONE);
                    phoneView.setText(data.getMobile());
                    switchListView.setData(data.getList());
                    otherUnitLayout.setVisibility(View.VISIBLE);
                } else {
                    // With no other accounts, the hint explains why. It shows 暂未绑定手机号 when no
                    // mobile is returned, and otherwise puts the mobile number into the text. The
                    // list is also reset to empty, so rows from an earlier load do not remain.
                    if (TextUtils.isEmpty(data.getMobile())) {
                        hintView.setText("暂未绑定手机号");
                    } else {
                        hintView.setText("手机号为"+data.getMobile() + "暂无其他会员");
                    }
                    hintView.setVisibility(View.VISIBLE);
                    switchListView.setData(new ArrayList<>());
                    otherUnitLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void handleFinish() {
                hideLoading();
            }

            @Override
            public void handleError(Response<ApiResponse<AccountData>> response) {
                // Shows only the message of the exception carried by the response.
                ErrorToast.showErrorText(response.getException().getMessage());
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SwitchActivity.class));
    }


    @Override
    protected void initData() {
        super.initData();

        switchListView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list last passed to
                // setData.
                AccountItem item = (AccountItem) switchListView.getAdapter().getData().get(position);
                switchAccount(item);
            }
        });
    }

    /**
     * 执行切换账号逻辑
     */
    private void switchAccount(AccountItem item) {
        showLoading();

        Map<String, String> map = new HashMap<>();
        // The chosen account is identified to the server by its username alone.
        map.put("username", item.username);

        HttpRequests.postWithParams(map, "https://www.mall.example/api/user/common/changeUser", new ContextResultCallback<ApiResponse<String>>(this) {
            @Override
            public void handleSuccess(Response<ApiResponse<String>> response) {
                ErrorToast.showErrorText("切换成功");
                // The new token is stored before the home reload starts and before MainActivity
                // opens at tab 0 with type 1.
                String token = response.body().content;
                UserCache.saveToken(token);
                HomeDataLoader.getInstance().loadHomeIfNeeded();
                MainActivity.startAtTabWithType(SwitchActivity.this, 0, 1);
            }

            @Override
            public void handleFinish() {
                hideLoading();
            }

            @Override
            public void handleError(Response<ApiResponse<String>> response) {
                ErrorToast.showResponseError(response);
            }
        });
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // These fields must be set before initData and the loadAccounts callbacks run, as both use
        // them without null checks.
        switchListView = findViewById(R.id.swith_list_view);
        nameView = findViewById(R.id.tv_name);
        companyView = findViewById(R.id.tv_company);
        phoneView = findViewById(R.id.tv_phone);
        hintView = findViewById(R.id.tv_hint);
        otherUnitLayout = findViewById(R.id.unit_other);//其他会员布局

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_switch;
    }
}
