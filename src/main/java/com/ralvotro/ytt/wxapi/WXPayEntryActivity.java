/*
 * Receives WeChat payment and mini-program results as intents and rebroadcasts each one as a
 * StatusMessage on the default EventBus, with code 1 when the result matches and 0 otherwise, then
 * closes. initPage and onNewIntent both pass their intent to the API object, which calls onResp;
 * requests from WeChat are ignored.
 */
package com.ralvotro.ytt.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralvotro.ytt.base.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.event.StatusMessage;
import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void initPage(Bundle params) {
        // Unlike the login entry screen, this uses the two-argument factory and does not call
        // registerApp.
        this.wxApi = WXAPIFactory.createWXAPI(this, "");
        this.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("resp", "onPayFinish, errCode = " + baseResp.errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp listPresonal = (WXLaunchMiniProgram.Resp) baseResp;
            String extra = listPresonal.extMsg;
            JSONObject json = JSON.parseObject(extra);
            // Only a status string equal to "20" counts; a null parse result or any other value
            // posts 0.
            if (json != null && "20".equals(json.getString("status"))) {
                EventBus.getDefault().post(new StatusMessage(1, ""));
            } else {
                EventBus.getDefault().post(new StatusMessage(0, ""));
            }
        }else if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is BaseResp.ErrCode.ERR_OK; any other code posts 0, so both result types
            // reach subscribers as the same event class.
            if (baseResp.errCode == 0) {
                EventBus.getDefault().post(new StatusMessage(1, ""));
            } else {
                EventBus.getDefault().post(new StatusMessage(0, ""));
            }
        }
        finish();
    }
}
