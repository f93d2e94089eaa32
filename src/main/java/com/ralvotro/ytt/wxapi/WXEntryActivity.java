/*
 * Receives the callbacks that WeChat delivers to the app as intents and turns them into app
 * actions. Each intent from onCreate, onNewIntent or onActivityResult goes to the WeChat API
 * object, which calls onReq for messages opened from WeChat or onResp for results of requests the
 * app sent. Authorization results are split by their state string into a login flow and an
 * account-binding flow. Each flow posts the returned code to the app's server and then opens a
 * screen, saves a token or posts an event. Mini-program results are reduced to a status event, and
 * most paths close the screen once handled.
 */
package com.ralvotro.ytt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.loading.LoadingView;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main.page_afront.LoginBindActivity;
import com.ralvotro.ytt.tools.UrlRouter;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import app.api.ApiRequests;
import app.event.Event;
import app.event.StatusMessage;
import org.greenrobot.eventbus.EventBus;
import callback.ResponseCallback;
import app.update2.UserCache;
import toast.ToastUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; the other lifecycle methods and onActivityResult dereference it, so
     * they rely on onCreate having run first.
     */
    private IWXAPI wxApi;

    private LoadingView loadingView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sends the returned intent through the same dispatcher as a launching intent, so any
        // WeChat payload it carries ends up in onReq or onResp.
        this.wxApi.handleIntent(data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarDarkFont(true).fitsSystemWindows(true).init();
        this.wxApi = WXAPIFactory.createWXAPI(this, "", true);
        this.wxApi.registerApp("");
        try {
            // handleIntent returns false when the intent carries no WeChat payload it understands,
            // so there is nothing to handle and the screen closes. When it returns true, the
            // callbacks decide when to finish. An exception is only logged and leaves the screen
            // open.
            if (!this.wxApi.handleIntent(getIntent(), this))
                finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        this.wxApi.handleIntent(intent, this);
        // Unlike onCreate, this finishes right after dispatch, so an authorization that starts a
        // network call still runs its callback after the screen has begun closing.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only a message opened from inside WeChat is acted on, and its messageExt text goes to
        // the app's URL router. Any other request, or a request of a different class, just closes
        // the screen.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            if (baseReq instanceof ShowMessageFromWX.Req) {
                ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
                UrlRouter.routeUrl(this, req.message.messageExt, null);
            }
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("resp:", "type = " + resp.getType() + ", errCode = " + resp.errCode);
        // state is the value the app set on its SendAuth request, and WeChat returns it unchanged;
        // it selects which flow consumes the authorization code.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auResp = (SendAuth.Resp) resp;
            if ("wechat_login".equals(auResp.state))
                handleLoginResp(auResp);
            else if ("wechat_bind".equals(auResp.state))
                handleBindResp(auResp);
            else
                finish();
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // extMsg is text returned by the mini program, parsed here as JSON. A null parse
            // result, a missing status or any other status posts code 0; only the matching status
            // posts code 1.
            WXLaunchMiniProgram.Resp listPresonal = (WXLaunchMiniProgram.Resp) resp;
            String extra = listPresonal.extMsg;
            JSONObject json = JSON.parseObject(extra);
            if (json != null && "".equals(json.getString("status"))) {
                EventBus.getDefault().post(new StatusMessage(1, ""));
            } else {
                EventBus.getDefault().post(new StatusMessage(0, ""));
            }
            finish();
        } else
            finish();
    }

    private void handleLoginResp(SendAuth.Resp auResp) {
        // Denied or cancelled authorizations and every other non-OK code each show a toast and
        // close; only ERR_OK goes on to the server.
        switch (auResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.show(this, "");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.show(this, "");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // The popup is shown before the request is submitted and is dismissed first in
                // both callbacks, so it covers the time the call is in flight.
                if (this.loadingView == null) this.loadingView = new LoadingView(this);
                this.loadingView.showPopup();
                // The code WeChat returned is sent to the server, and the reply's code selects the
                // branch below: 200 carries a token, 200947 carries openid and unionid, and
                // anything else carries a message to show.
                ApiRequests.loginWithWechat(auResp.code)
                        .submit(new ResponseCallback<ResponseData<HashMap<String, String>>>() {
                            @Override
                            public void onError(ERR err) {
                                loadingView.dismiss();
                                ToastUtil.show(WXEntryActivity.this, "");
                                WXEntryActivity.this.finish();
                            }

                            @Override
                            public void onSuccess(ResponseData<HashMap<String, String>> responseData) {
                                loadingView.dismiss();
                                if (responseData.getCode() == 200) {
                                    String token = responseData.getContent().get("token");
                                    if (TextUtils.isEmpty(token)) {
                                        WXEntryActivity.this.finish();
                                        ToastUtil.show(WXEntryActivity.this, "");
                                    } else {
                                        // When a token is present it is cached and the main screen
                                        // opens at tab 0; this branch does not call finish itself.
                                        UserCache.saveToken(token);
                                        MainActivity.startAtTab(WXEntryActivity.this, 0);
                                    }
                                } else if (responseData.getCode() == 200947) {
                                    // Both identifiers must be non-empty before the whole content
                                    // map is serialized to a JSON string and handed to the bind
                                    // screen; if either is missing, the method shows a toast and
                                    // returns early.
                                    if (TextUtils.isEmpty(responseData.getContent().get("openid"))) {
                                        WXEntryActivity.this.finish();
                                        ToastUtil.show(WXEntryActivity.this, "");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(responseData.getContent().get("unionid"))) {
                                        WXEntryActivity.this.finish();
                                        ToastUtil.show(WXEntryActivity.this, "");
                                        return;
                                    }
                                    String data = JSON.toJSONString(responseData.getContent());
                                    if (TextUtils.isEmpty(data)) {
                                        WXEntryActivity.this.finish();
                                        ToastUtil.show(WXEntryActivity.this, "");
                                        return;
                                    }
                                    LoginBindActivity.start(WXEntryActivity.this, data);
                                    WXEntryActivity.this.finish();
                                } else {
                                    ToastUtil.show(WXEntryActivity.this, responseData.getMessage());
                                    WXEntryActivity.this.finish();
                                }
                            }
                        });
                break;
            default:
                ToastUtil.show(this, "");
                finish();
                break;
        }
    }

    /**
     * Uses the same error-code split as handleLoginResp, but sends the code to the bind endpoint
     * and reports success only as an EventBus event.
     */
    private void handleBindResp(SendAuth.Resp auResp) {
        switch (auResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.show(this, "");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.show(this, "");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (this.loadingView == null) this.loadingView = new LoadingView(this);
                this.loadingView.showPopup();
                ApiRequests.bindWxAccount(auResp.code)
                        .submit(new ResponseCallback<ResponseData<String>>() {
                            @Override
                            public void onError(ERR err) {
                                ToastUtil.show(WXEntryActivity.this, "");
                                WXEntryActivity.this.finish();
                            }

                            @Override
                            public void onSuccess(ResponseData<String> responseData) {
                                if (responseData.getCode() == 200) {
                                    // Success is reported by posting Event(4) on the default bus
                                    // before closing, so listeners registered elsewhere learn of
                                    // it.
                                    EventBus.getDefault().post(new Event(4));
                                    WXEntryActivity.this.finish();
                                } else {
                                    ToastUtil.show(WXEntryActivity.this, responseData.getMessage());
                                    WXEntryActivity.this.finish();
                                }
                            }
                        });
                break;
            default:
                ToastUtil.show(this, "");
                finish();
                break;
        }
    }
}
