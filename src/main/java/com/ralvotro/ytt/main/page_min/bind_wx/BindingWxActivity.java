/*
 * Lets the user link or unlink a WeChat account, with the link state read from the cached user's
 * contact_info.bind_wechat. The single button calls bindWechat or unbindWechat depending on that
 * state at tap time. Binding only sends the WeChat auth request; completion arrives as event code
 * 4, after which the user data is reloaded and the state redrawn. Unbinding clears the cached
 * field itself once the server agrees.
 */
package com.ralvotro.ytt.main.page_min.bind_wx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.user_bean.XUserBean;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.ApiRequests;
import app.event.Event;
import app.http.request.HomeDataLoader;
import app.update2.UserCache;
import callback.ResponseCallback;

/**
 * 绑定微信：未绑定时发起微信授权(结果由 WXEntryActivity 提交并发 Event(4))，已绑定时可解绑
 */
public class BindingWxActivity extends BaseXActivity {
    private TextView stateView;
    private TextView buttonView;

    /**
     * @param type 打开来源，设置页为 0
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BindingWxActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so either counts as not bound.
     */
    private boolean isBound() {
        return !TextUtils.isEmpty(UserCache.getUser().contact_info.bind_wechat);
    }

    /**
     * Reads the cache each time, so it reflects whatever the last bind, unbind or reload saved;
     * stateView and buttonView must already be found, which initListeners does before its first
     * call.
     */
    private void showState() {
        if (isBound()) {
            stateView.setText("已绑定微信：" + UserCache.getUser().contact_info.bind_wechat);
            buttonView.setText("解除绑定");
        } else {
            stateView.setText("未绑定微信");
            buttonView.setText("绑定微信");
        }
    }

    private void bindWechat() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "");
        // Without the WeChat app no request is sent and only a toast appears.
        if (!wxApi.isWXAppInstalled()) {
            ErrorToast.showErrorText("未安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns state unchanged with the auth result, which lets the response be matched
        // to this bind request.
        req.state = "wechat_bind";
        wxApi.sendReq(req);
    }

    private void unbindWechat() {
        showLoading();
        ApiRequests.unbindWechat().submit(new ResponseCallback<ResponseData<Object>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                ErrorToast.showErrorText("解绑失败,请检查网络");
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                hideLoading();
                if (data.getCode() != 200) {
                    ErrorToast.showErrorText(data.getMessage());
                    return;
                }
                XUserBean user = UserCache.getUser();
                // Clearing the field and saving the user is what makes isBound false, so the
                // redraw shows the unbound state; a non-200 reply leaves the cache as it was.
                user.contact_info.bind_wechat = "";
                UserCache.saveUser(user);
                ErrorToast.showErrorText("解绑成功");
                showState();
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onEventBusCome(Event event) {
        super.onEventBusCome(event);
        // 4: WXEntryActivity 绑定成功，重新读取用户信息
        if (event.code == 4) {
            // showState runs when the loader calls back, whatever eventID it reports.
            HomeDataLoader.getInstance().getHomePage(new EventListener() {
                @Override
                public void onEvent(int eventID, Object... objs) {
                    showState();
                }
            });
        }
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("绑定微信");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        stateView = findViewById(R.id.bind_wx_state);
        buttonView = findViewById(R.id.bind_wx_btn);
        setOnClickListeners(R.id.bind_wx_btn);
        showState();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.bind_wx_btn) {
            // Checked at tap time, so the same button binds or unbinds.
            if (isBound()) {
                unbindWechat();
            } else {
                bindWechat();
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_binding_wx;
    }
}
