/*
 * Runs one payment for an order and then closes. The launch extras name the order and a numeric
 * pay method; readIntentAndPay checks them, and startPayByType sends the request for that method.
 * That request ends in a WeChat SDK call, a PayUtils dialog, a mini program launch, a QR popup, an
 * external link or the FUPaySDK, or in a toast plus finishPay on failure. Success reaches
 * onPaySuccess from a direct callback, a StatusMessage event or checkPayStatus polling, and
 * onResume starts polling only after the screen has been paused once. pauseTime, resumeTime and
 * pollTimer are shared by the lifecycle callbacks and the polling rules, and finishPay is the
 * common exit for failures.
 */
package com.ralvotro.ytt.module.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lornelio.xbase.qk.bean.ERR;
import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.ralvotro.ytt.base.loading.LoadingView;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.OrderPay;
import com.ralvotro.ytt.bean.common.WxPayBean;
import com.ralvotro.ytt.bean.pay_bean.CMBAliPayBean;
import com.ralvotro.ytt.bean.pay_bean.CMBWxPayBean;
import com.ralvotro.ytt.bean.pay_bean.EwmBean;
import com.ralvotro.ytt.bean.pay_bean.FyBean;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.PayUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import timer.TickTimer;
import app.api.ApiRequests;
import app.http.ContextResultCallback;
import app.http.model.ApiResponse;
import app.http.request.HttpRequests;
import com.lzy.okgo.model.Response;
import callback.ResponseCallback;
import toast.ToastUtil;
import logging.Logger;
import app.event.StatusMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends Activity {


    /**
     * Created lazily in startPayByType, so it is still null when validation fails before any
     * request is sent; finishPay checks for that.
     */
    private LoadingView loadingView;

    /**
     * Non-null only from an onResume that follows a pause until onPause, finishPay or onDestroy
     * cancels it and clears the field, so at most one poll loop runs at a time.
     */
    private TickTimer pollTimer;

    /**
     * orderType is only passed on to PayFinishActivity; payType picks the branch in
     * startPayByType, and -1 means the extra was absent.
     */
    private int orderType;
    private int payType;

    /**
     * A null orderId fails validation; orderNumber is not checked and may be null.
     */
    private String orderId;

    private String orderNumber;
    /**
     * Must be above zero to pass validation. Most requests send it as a number, but the mini
     * program launches send its string form.
     */
    private double payAmount;

    /**
     * Wall-clock milliseconds from System.currentTimeMillis. pauseTime stays 0 until the first
     * onPause, and resumeTime is reset to 0 on each pause, so checkPayStatus can tell whether the
     * screen is currently resumed.
     */
    private long pauseTime;
    private long resumeTime;

    /**
     * Copies the server-signed fields of WxPayBean into a PayReq and hands it to the WeChat SDK.
     * The returned flag only says whether the request was dispatched; the payment result reaches
     * this activity later through onMessageWxPay or through polling after resume.
     */
    private boolean sendWxPayRequest(WxPayBean payBean) {
        final PayReq req = new PayReq();
        req.appId = "";
        req.partnerId = payBean.getPartnerid();
        req.prepayId = payBean.getPrepayid();
        req.packageValue = payBean.getPayPackage();
        req.nonceStr = payBean.getNoncestr();
        req.timeStamp = payBean.getTimestamp();
        req.sign = payBean.getSign();
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp("");
        return wxapi.sendReq(req);
    }

    /**
     * Hands the server-built body to PayUtils.pay and maps its three outcomes: success goes
     * through onPaySuccess, while cancel and error show a toast and end via finishPay.
     */
    private void showPayDialog(String body) {
        PayUtils.pay(PayActivity.this, body, new PayUtils.PayCallback() {
            @Override
            public void onSuccess() {
                onPaySuccess();
            }

            @Override
            public void onCancel() {
                ToastUtil.show(PayActivity.this, "");
                finishPay();
            }

            @Override
            public void onError() {
                ToastUtil.show(PayActivity.this, "");
                finishPay();
            }
        });
    }

    /**
     * Asks the server whether the order is paid. Paid leads to onPaySuccess, and a non-200 code or
     * a failed call closes the screen with a toast. An unpaid answer closes the screen only if the
     * user left less than 30 minutes ago and has either been back over 5 seconds or was away over
     * 4 seconds; otherwise it waits for the next poll.
     */
    private void checkPayStatus() {
        // 检查支付状态
        loadingView.showPopup();
        ApiRequests.getPaymentStatus(orderId, orderNumber, 0)
                .submit(new ResponseCallback<ResponseData<Boolean>>() {
                    @Override
                    public void onError(ERR e) {
                        finishPay();
                        ToastUtil.show(PayActivity.this, "");
                    }

                    @Override
                    public void onResponse(ResponseData<Boolean> response) {
                        if (response.getCode() == 200) {
                            if (response.getContent()) {
                                onPaySuccess();
                            } else {
                                //离开页面30分钟内
                                if (System.currentTimeMillis() - pauseTime < 30 * 60 * 1000) {
                                    // Example with a pause at 0 s and a resume at 2 s: a poll at 5
                                    // s fails both tests (5 < 7 and 2 < 4) and waits, while a poll
                                    // at 8 s passes the first test (8 > 7) and closes. With a
                                    // resume at 10 s, the second test (10 > 4) closes the screen
                                    // on the first unpaid answer. If more than 30 minutes have
                                    // passed since the pause, an unpaid answer never closes the
                                    // screen.
                                    if (resumeTime > 0 && System.currentTimeMillis() > resumeTime + 5 * 1000) {
                                        finishPay();
                                    } else if (resumeTime > pauseTime + 4 * 1000) {
                                        finishPay();
                                    }
                                }

                            }
                        } else {
                            finishPay();
                            ToastUtil.show(PayActivity.this, response.getMessage());
                        }
                    }
                });
    }

    /**
     * finish() only schedules the close, so the lines after it still run. Each cleanup step checks
     * for null, so a second call finds nothing left to clean up, and clearing pollTimer stops
     * later ticks from querying again.
     */
    private void finishPay() {
        this.finish();

        if (loadingView != null) {
            loadingView.dismissPopup();
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }


    /**
     * Broadcasts an OrderPay event for orderNumber, opens the result screen with the original
     * orderType and closes this one. The poll timer is left for onDestroy to cancel.
     */
    private void onPaySuccess() {
        EventBus.getDefault().post(new OrderPay(0, orderNumber));
        PayFinishActivity.start(PayActivity.this, orderType, orderNumber);
        PayActivity.this.finish();
    }


    /**
     * Every value travels as an Intent extra that readIntentAndPay reads back; payType is stored
     * under the key "type".
     */
    public static void start(Context context, int orderType, String orderId, String orderNumber, int payType, double payAmount) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("type", payType);
        intent.putExtra("payAmount", payAmount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentAndPay();

        // Registration happens even when readIntentAndPay has already called finish, which keeps
        // it paired with the unconditional unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Loads the extras with -1 and 0 as defaults, so a missing payType or payAmount fails the
     * check below. A rejected launch closes at once without a message; an accepted one starts the
     * request for payType.
     */
    private void readIntentAndPay() {
        final Intent intent = getIntent();
        if (intent != null) {
            orderType = intent.getIntExtra("orderType", -1);
            payType = intent.getIntExtra("type", -1);
            orderId = intent.getStringExtra("orderId");
            orderNumber = intent.getStringExtra("orderNumber");
            payAmount = intent.getDoubleExtra("payAmount", 0);
        }
        if (payType < 0 || payAmount <= 0 || orderId == null) {
            finishPay();
        } else {
            startPayByType();
        }
    }


    /**
     * Shows the loading popup, which is later dismissed by finishPay or, for the HttpRequests
     * calls, by onFinish. Codes 6 and 14 share the mini program launch, and 23 and 24 share the
     * FUPaySDK request. Any other code only shows a toast and leaves the screen open.
     */
    private void startPayByType() {
        if (null == loadingView) {
            loadingView = new LoadingView(this);
        }
        loadingView.showPopup();

        switch (payType) {


            case 1:
                //微信支付 APP支付
                requestWxAppPay();
                break;
            case 2:
                requestWxPayBody();
                break;
            case 4:
                requestWxOrder();
                break;
            case 5:
                //支付宝支付
                requestAlipayOrder();
                break;
            case 6:
                //微信小程序支付
                launchWxMiniProgram(orderId, orderNumber, payAmount + "");
                break;
            case 20:
                //二维码支付
                requestQrPay();
                break;

            case 7:
                requestWxQrPay();
                break;
            case 23:
            case 24:
                //富友支付宝 、微信支付
                requestFuiouPay(payType);
                break;
            case 12:
                //H5支付
                requestH5Pay();
                break;
            case 14:
                launchWxMiniProgram(orderId, orderNumber, payAmount+"");
                break;
            default:
                ToastUtil.show(PayActivity.this, "");
                break;
        }
    }


    /**
     * 微信APP支付
     */
    private void requestWxAppPay() {
        // 微信-APP支付
        ApiRequests.payWithWechat(orderId, orderNumber, payAmount, 0)
                .submit(new ResponseCallback<ResponseData<WxPayBean>>() {
                    // The server returns signed app-pay fields. A failure at any step dismisses
                    // the popup, closes the screen and shows a toast. After a successful dispatch
                    // the popup stays up while the activity waits for the event or the polls.
                    @Override
                    public void onError(ERR err) {
                        loadingView.dismissPopup();
                        finishPay();
                        ToastUtil.show(PayActivity.this, "");
                    }

                    @Override
                    public void onResponse(ResponseData<WxPayBean> response) {
                        if (response.getCode() == 200) {
                            // A false result means the SDK did not send the request, so no result
                            // will come back and the screen closes.
                            boolean b = sendWxPayRequest(response.getContent());
                            if (!b) {
                                ToastUtil.show(PayActivity.this, "");
                                finishPay();
                                loadingView.dismissPopup();
                            }
                        } else {
                            ToastUtil.show(PayActivity.this, response.getMessage());
                            finishPay();
                            loadingView.dismissPopup();
                        }
                    }
                });
    }



    /**
     * Fetches a payment body from the server and passes it to showPayDialog, whose callbacks then
     * report the outcome.
     */
    private void requestWxPayBody() {
        ApiRequests.payWithAlipay(orderId, orderNumber, payAmount, 0)
                .submit(new ResponseCallback<ResponseData<WxPayBean>>() {
                    @Override
                    public void onError(ERR err) {
                        finishPay();
                        ToastUtil.show(PayActivity.this, "");
                    }

                    @Override
                    public void onResponse(ResponseData<WxPayBean> response) {
                        if (response.getCode() == 200) {
                            showPayDialog(response.getContent().getBody());
                        } else {
                            finishPay();
                            ToastUtil.show(PayActivity.this, response.getMessage());
                        }
                    }
                });
    }


    /**
     * Requests a QR code string for the order and opens it through openPayUrl; a missing "qrCode"
     * entry ends in openPayUrl's toast.
     */
    private void requestWxQrPay() {
        ApiRequests.payWithUnionpay(orderId, 1)
                .submit(new ResponseCallback<ResponseData<HashMap<String, String>>>() {
                    @Override
                    public void onError(ERR err) {
                        loadingView.dismissPopup();
                        finishPay();
                        ToastUtil.show(PayActivity.this, "");
                    }

                    @Override
                    public void onResponse(ResponseData<HashMap<String, String>> response) {
                        if (response.getCode() == 200) {
                            String img_url = response.getContent().get("qrCode");
                            openPayUrl(PayActivity.this, img_url);
                        } else {
                            ToastUtil.show(PayActivity.this, response.getMessage());
                            finishPay();
                            loadingView.dismissPopup();
                        }
                    }
                });
    }

    /**
     * 跳转到微信小程序界面
     *
     * @param orderId
     * @param orderNumber
     * @param payAmount
     */
    private void launchWxMiniProgram(String orderId, String orderNumber, String payAmount) {
        // Opens the mini program with the order id, number and amount in the page query, e.g.
        // "pages/index/index?orderId=A1&orderNumber=N9&amount=10.0", with the values appended as
        // given. Only a failed dispatch closes this screen; otherwise the outcome comes from
        // events or polling.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "";
        req.path = "pages/index/index?orderId=" + orderId + "&orderNumber=" + orderNumber+"&amount="+payAmount;
        // 0 selects the release build of the mini program.
        req.miniprogramType = 0;
        boolean b = api.sendReq(req);
        if (!b) {
            finishPay();
            ToastUtil.show(PayActivity.this, "");
        }
    }

    /**
     * Same launch as above, except that the target mini program id and every query value come from
     * the response to requestWxOrder.
     */
    private void launchWxMiniProgramCmb(String cmbMiniAppId, String cmbOrderId, String orderId, String encryptedTradeInfo, String mchId, String encryptedCmbOrderId) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = cmbMiniAppId;
        req.path = "pages/newPay/index?" + "cmbOrderId=" + cmbOrderId + "&" + "orderId=" + orderId + "&"
                + "encryptedTradeInfo=" + encryptedTradeInfo + "" + mchId + "&" + "encryptedCmbOrderId=" + encryptedCmbOrderId;

        req.miniprogramType = 0;
        boolean b = api.sendReq(req);
        if (!b) {
            finishPay();
            ToastUtil.show(PayActivity.this, "");
        }
    }


    /**
     * 二维码支付
     */
    private void requestQrPay() {
        // payType 20 and channel 1 are sent as fixed values alongside the order fields.
        Map<String, Object> params = new HashMap<>();
        params.put("orderNumber", orderNumber);
        params.put("payableAmount", payAmount);
        params.put("orderId", orderId);
        params.put("payType", 20);
        params.put("channel", 1);
        HttpRequests.postWithParams(params, "https://www.shop-host.example/api/pay/agriculturalJspay", new ContextResultCallback<ApiResponse<EwmBean>>(this) {
            @Override
            public void onSuccess(Response<ApiResponse<EwmBean>> response) {
                // Shows the QR popup only when the response carries non-empty order_info;
                // otherwise the screen closes without a message. Any event from the popup closes
                // this screen.
                if (response.body().content != null && !TextUtils.isEmpty(response.body().content.order_info)) {
                    BaseXPopup ewmPop = new EwmPop(PayActivity.this, response.body().content.order_info, payAmount + "", orderNumber);
                    ewmPop.setOnViewChangeListener(new EventListener() {
                        @Override
                        public void onEvent(int actionId, Object... objects) {
                            finishPay();

                        }
                    });
                    ewmPop.showPopup();
                } else {
                    finishPay();
                }
            }

            // Dismisses the loading popup when the request finishes, leaving either the QR popup
            // or the closed screen.
            @Override
            public void onFinish() {
                loadingView.dismissPopup();
            }

            @Override
            public void onFailure(Response<ApiResponse<EwmBean>> response) {
                finishPay();
                ToastUtil.show(PayActivity.this, "");
            }
        });
    }

    /**
     * 富友 支付宝、微信  支付
     */
    private void requestFuiouPay(int payType) {
        // Gets merchant order data from the server, copies it into FUPayParamModel and starts
        // FUPaySDK in production mode. Code 23 uses the WeChat mini program channel, and any other
        // code, here 24, uses the ALIPAYJL channel. The SDK callbacks only log, so success or
        // failure reaches this screen through StatusMessage events or the polls after resume.
        ApiRequests.payWithFuyou(orderNumber, orderId, payAmount, payType, 0).submit(new ResponseCallback<ResponseData<FyBean>>(){

            @Override
            public void onError(ERR err) {
                finishPay();
                ToastUtil.show(PayActivity.this, err.msg);
            }

            @Override
            public void onResponse(ResponseData<FyBean> response) {
                if (response.getCode() == 200) {
                    FyBean fyBean = response.getContent();
                    FUPayParamModel model = new FUPayParamModel();
                    model.mchntCd = fyBean.mchntCd;
                    model.orderId = fyBean.orderId;
                    model.orderAmt = fyBean.orderAmt;
                    model.orderDate = fyBean.orderDate;
                    model.backNotifyUrl = fyBean.backNotifyUrl;
                    model.goodsName = fyBean.goodsName;
                    model.goodsDetail = fyBean.goodsDetail;
                    model.orderTmStart = fyBean.orderTmStart;
                    model.orderTmEnd = fyBean.orderTmEnd;
                    model.order_token = fyBean.order_token;
                    model.isHideQueryDialog = true;
                    FUPaySDK.setPayEnvType(EnvType.PRO);
                    if (payType==23){
                        // 微信小程序渠道支付
                        FUPaySDK.startPayType(PayActivity.this, FUPayType.WX_MINI_PROGRAM, model, new FUPayCallBack() {
                            @Override
                            public void payResultCallBack(boolean isSuccess, String code, String msg) {
                                Logger.log(isSuccess + "" +
                                        "\ncode=" + code + "" + msg);
                            }
                        });
                    }else {
                        FUPaySDK.startPayType(PayActivity.this, FUPayType.ALIPAYJL, model, new FUPayCallBack() {
                            @Override
                            public void payResultCallBack(boolean isSuccess, String code, String msg) {
                                Logger.log(isSuccess + "" +
                                        "\ncode=" + code + "" + msg);
                            }
                        });
                    }



                } else {
                    finishPay();
                    ToastUtil.show(PayActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * Posts the order fields with payType 12 and opens the returned content as a link through
     * openPayUrl, which shows a toast when the content is empty.
     */
    private void requestH5Pay() {
        Map<String, Object> params = new HashMap<>();
        params.put("payType", 12);
        params.put("orderNumber", orderNumber);
        params.put("payableAmount", payAmount);
        params.put("orderId", orderId);

        HttpRequests.postWithParams(params, "", new ContextResultCallback<ApiResponse<String>>(this) {
            @Override
            public void onSuccess(Response<ApiResponse<String>> response) {
                openPayUrl(PayActivity.this, response.body().content);
            }

            @Override
            public void onFinish() {
                loadingView.dismissPopup();
            }

            @Override
            public void onFailure(Response<ApiResponse<String>> response) {
                finishPay();
                ToastUtil.show(PayActivity.this, "");
            }
        });
    }

    /**
     * Requests launch data and forwards it to launchWxMiniProgramCmb; the response field merId
     * fills the mchId parameter.
     */
    private void requestWxOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNumber", orderNumber);
        params.put("payableAmount", payAmount);
        params.put("orderId", orderId);
        HttpRequests.postWithParams(params, "https://www.shop-host.example/api/pay/AppWxInvestmentPromotionPayment", new ContextResultCallback<ApiResponse<CMBWxPayBean>>(this) {
            @Override
            public void onSuccess(Response<ApiResponse<CMBWxPayBean>> response) {
                CMBWxPayBean bean = response.body().content;
                launchWxMiniProgramCmb(bean.cmbMiniAppId,bean.cmbOrderId,bean.orderId,bean.encryptedTradeInfo,bean.merId,bean.encryptedCmbOrderId);
            }

            @Override
            public void onFinish() {
                loadingView.dismissPopup();
            }

            @Override
            public void onFailure(Response<ApiResponse<CMBWxPayBean>> response) {
                finishPay();
                ToastUtil.show(PayActivity.this, "");
            }
        });
    }

    /**
     * Requests a payment order and opens the returned code_url through openPayUrl.
     */
    private void requestAlipayOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNumber", orderNumber);
        params.put("payableAmount", payAmount);
        params.put("orderId", orderId);
        HttpRequests.postWithParams(params, "https://www.shop-host.example/api/pay/AppZfbInvestmentPromotionPayment", new ContextResultCallback<ApiResponse<CMBAliPayBean>>(this) {

            @Override
            public void onSuccess(Response<ApiResponse<CMBAliPayBean>> response) {
                openPayUrl(PayActivity.this, response.body().content.code_url);
            }

            @Override
            public void onFinish() {
                loadingView.dismissPopup();
            }

            @Override
            public void onFailure(Response<ApiResponse<CMBAliPayBean>> response) {
                finishPay();
                ToastUtil.show(PayActivity.this, "");
            }
        });
    }

    private void openPayUrl(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            if (isAlipayInstalled(this)) {
                Intent alipayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + Uri.encode(url)));
                context.startActivity(alipayIntent);
                onRestart();
            } else {
                Intent wechatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(wechatIntent);
                onRestart();
            }
        } else {
            ToastUtil.show(PayActivity.this, "");
        }
    }


    /**
     * Returns true when an installed activity resolves an ACTION_VIEW intent for the alipays
     * scheme; resolveActivity returns null when none does.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    /**
     * The empty body means the back key does not close this screen; it ends only through finishPay
     * or onPaySuccess.
     */
    @Override
    public void onBackPressed() {


    }

    /**
     * Stops polling on exits that skip finishPay, such as the one after onPaySuccess.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Delivered on the main thread for any StatusMessage posted while this screen exists: code 1
     * counts as paid, and every other code closes the screen without a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(StatusMessage message) {
        if (message.getCode() == 1) {
            onPaySuccess();
        } else {
            finishPay();
        }
    }

    /**
     * Leaving the screen, e.g. for a payment app, records pauseTime and stops polling. resumeTime
     * goes back to 0 so that it marks only the current visit.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumeTime = 0;
        pauseTime = System.currentTimeMillis();
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }

    }

    /**
     * After an earlier pause, returning starts a fresh poll timer with arguments 20000 and 3000,
     * and both onTick and onFinish run checkPayStatus. pauseTime stays 0 before the first pause
     * and fails the > 100 check, so the first create-and-resume does not poll.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        // 回到页面后轮询支付结果
        if (pollTimer == null && pauseTime > 100) {
            pollTimer = new TickTimer();
            pollTimer.start(20000, 3000, new TickTimer.CountDownListener() {
                @Override
                public void onFinish() {
                    checkPayStatus();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    checkPayStatus();
                }
            });
        }


    }
}
