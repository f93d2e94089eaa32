/*
 * Static helpers used across screens: string and number formatting, clipboard copy, QR code
 * bitmaps, collection sizing, permission and network checks, span and view tweaks, and
 * network-backed flows for invoicing and choosing a payment method. The two payment flows show a
 * LoadingView, fetch the available pay methods, and pass them to showPaymentDialog, which opens a
 * PayTypeDialog only when the list is non-empty. The class keeps no fields, so calls share no
 * state with each other; server failures surface as toasts through ErrorToast or as XXDialogPop
 * messages.
 */
package com.ralvotro.ytt.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;

import com.lornelio.xbase.qk.bean.ERR;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.loading.LoadingView;
import com.ralvotro.ytt.base.xxbase.XXDialogPop;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.invo_bean.OrderInvoPost;
import com.ralvotro.ytt.bean.pay_bean.PayStateBean;
import com.ralvotro.ytt.ui.activits.DiaLogActivtiy;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.ApiRequests;
import callback.ResponseCallback;
import com.google.zxing.common.BitMatrix;
import app.dialog.PayTypeDialog;
import app.http.ContextResultCallback;
import app.http.JsonUtils;
import com.lzy.okgo.model.Response;
import androidx.core.content.PermissionChecker;
import com.google.zxing.qrcode.QRCodeWriter;
import app.http.request.HttpRequests;
import app.http.model.ApiResponse;
import app.update2.VersionChecker;

import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommonUtils {
    public CommonUtils() {
    }

    /**
     * Drops the final character, e.g. "12," becomes "12"; for an empty or null value the substring
     * call throws, and the catch returns the value unchanged.
     */
    public static String removeLastChar(String value) {
        try {
            return value.substring(0, value.length() - 1);
        } catch (Exception ex) {
            return value;
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Encodes str as a QR code and paints it into an ARGB_8888 bitmap of exactly widthPix by
     * heightPix, using QR_COLOR for set modules and BACKGROUND_COLOR elsewhere. Returns null for
     * an empty string, a negative size or an encoding failure. Empty characterSet, correction or
     * margin values are left out of the hints, so the writer's defaults apply for them.
     */
    public static Bitmap createQrCode(
        String str,
        int widthPix,
        int heightPix,
        String characterSet,
        String correction,
        String margin,
        int QR_COLOR,
        int BACKGROUND_COLOR
    ) {
        if (TextUtils.isEmpty(str)) {
            return null;
        } else if (widthPix >= 0 && heightPix >= 0) {
            try {
                Hashtable<EncodeHintType, String> hints = new Hashtable();
                if (!TextUtils.isEmpty(characterSet)) {
                    hints.put(EncodeHintType.CHARACTER_SET, characterSet);
                }

                if (!TextUtils.isEmpty(correction)) {
                    hints.put(EncodeHintType.ERROR_CORRECTION, correction);
                }

                if (!TextUtils.isEmpty(margin)) {
                    hints.put(EncodeHintType.MARGIN, margin);
                }

                BitMatrix bitMatrix = (new QRCodeWriter()).encode(str, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
                // Row-major pixel buffer: the pixel at column i and row y sits at y * widthPix +
                // i, so with width 350 the point (2, 1) is index 352.
                int[] pixels = new int[widthPix * heightPix];

                int r;
                for(int y = 0; y < heightPix; ++y) {
                    r = y * widthPix;

                    for(int i = 0; i < widthPix; ++i) {
                        if (bitMatrix.get(i, y)) {
                            pixels[r + i] = QR_COLOR;
                        } else {
                            pixels[r + i] = BACKGROUND_COLOR;
                        }
                    }
                }

                Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                // The stride equals widthPix because each row in pixels is packed with no padding.
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
                return bitmap;
            } catch (WriterException ex) {
                ex.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Counts the elements of an array of any component type (through reflection), a List, a Set or
     * a Map; null and every other type count as 0.
     */
    public static int sizeOf(Object data) {
        if (data == null) {
            return 0;
        } else if (data.getClass().isArray()) {
            return Array.getLength(data);
        } else if (data instanceof List) {
            return ((List) data).size();
        } else if (data instanceof Set) {
            return ((Set) data).size();
        } else {
            return data instanceof Map ? ((Map) data).size() : 0;
        }
    }

    /**
     * Inflated without a parent, so the view is not attached anywhere; the caller adds it where
     * needed.
     */
    public static View inflateRightTextView(Context context, String text) {
        View vv = View.inflate(context, R.layout.right_txt_view, null);
        ((TextView) vv.findViewById(R.id.right_txt)).setText(text);
        return vv;
    }

    /**
     * Runs a version check with argument 1 and opens DiaLogActivtiy only when the result reports a
     * new version and VersionChecker also holds a cached result; a failed check is ignored and
     * shows nothing.
     */
    public static void showLoginDialogIfNeeded(final Context context) {
        VersionChecker.getInstance().checkVersion(1, new VersionChecker.VersionCallback() {
            @Override
            public void onResult(VersionChecker.UpdateResult result) {
                VersionChecker.UpdateResult updateResult = VersionChecker.getInstance().getCachedResult();

                if (updateResult != null && result.hasNewVersion) {
                    DiaLogActivtiy.start(context);
                }
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    /**
     * Fixed settings for createQrCode: 350 by 350 pixels, UTF-8 text, error correction level H, a
     * margin of 0, and #222222 modules on white.
     */
    public static Bitmap createDefaultQrCode(String content) {
        return createQrCode(content, 350, 350, "utf-8", "H", "0", Color.parseColor("#222222"), Color.parseColor("#ffffff"));
    }

    /**
     * Posts the given order ids and invoice type as a JSON body. On success the caller's listener
     * gets event 100 before the confirmation popup is shown; on failure the popup shows the
     * message from the server's response body instead.
     */
    public static void applyInvoice(Context context, List<String> ids, int invoiceType, EventListener callback) {
        OrderInvoPost bean = new OrderInvoPost();
        bean.order_ids = ids;
        bean.invoice_type = invoiceType;
        HttpRequests.postJsonBody(JsonUtils.toJson(bean), "https://www.app-host.example/api/user/invoicing_order", new ContextResultCallback<ApiResponse<List<PayStateBean>>>(context) {
            @Override
            public void onSuccess(Response<ApiResponse<List<PayStateBean>>> response) {
                callback.onEvent(100);
                new XXDialogPop(context).setMessage("开票成功", "确定", new EventListener() {
                    @Override
                    public void onEvent(int eventType, Object... args) {

                    }
                }).showPopup();
            }

            @Override
            public void onFailure(Response<ApiResponse<List<PayStateBean>>> response) {
                new XXDialogPop(context).setMessage(response.body().message, "确定", new EventListener() {
                    @Override
                    public void onEvent(int i, Object... objects) {

                    }
                }).showPopup();
            }

            @Override
            public void handleFinish() {

            }
        });
    }

    /**
     * Shows labelIv when the goods label string contains "3" anywhere, e.g. "1,3"; otherwise, or
     * if reading the label throws (such as with a null label), the icon is set to GONE.
     */
    public static void setLabelVisibility(Goods data, ImageView labelIv) {
        try {
            if (data.getLabel().contains("3")) {
                labelIv.setVisibility(View.VISIBLE);
            } else {
                labelIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            labelIv.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the active network has the validated capability, which the system sets once
     * it has confirmed internet access. Below API 23 this returns false, and with no active
     * network the capabilities are null, which also gives false.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivity.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivity.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }
        return false;
    }


    // 工具方法：判断权限是否已授予
    public static boolean isPermissionGranted(Context context, String permission) {
        return !isPermissionDenied(context, permission);
    }

    // 工具方法：批量判断权限是否全部授予
    public static boolean isAllPermissionsGranted(Context context, String[] permissions) {
        // Stops at the first permission that is not granted; an empty array yields true.
        for (String permission : permissions) {
            if (isPermissionDenied(context, permission)) {
                return false;
            }
        }
        return true;
    }

    // 内部方法：判断权限是否被拒绝
    private static boolean isPermissionDenied(Context context, String permission) {
        // PermissionChecker also checks app ops, so any result other than PERMISSION_GRANTED,
        // including an app-op denial, counts as denied.
        return PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED;
    }

    public static void setIconText(TextView textView, String text, int icon, int width, int height) {
        // The six characters of "[icon]" are covered by the image span below, so the picture is
        // followed by a space and then the text.
        String fullText = "[icon] " + text;

        SpannableString spannableString = new SpannableString(fullText);


        // The bitmap is scaled to width by height and built with the application instance rather
        // than the TextView's context.
        ScaledImageSpan imageSpan = new ScaledImageSpan(
            MyApp.getInstance(),
            ScaledImageSpan.scaleBitmap(MyApp.getInstance(), icon, width, height)
        );
        spannableString.setSpan(imageSpan, 0, "[icon]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }

    public static void refocusView(View view) {
        // When the soft keyboard hides, the view's focus is cleared; focusable-in-touch-mode is
        // switched off around clearFocus and switched back on afterwards, so a later tap can still
        // focus the view.
        KeyboardVisibilityDetector focusHelper = new KeyboardVisibilityDetector(view);
        focusHelper.addListener(new KeyboardVisibilityDetector.KeyboardListener() {
            @Override
            public void onKeyboardShown(int value) {

            }

            @Override
            public void onKeyboardHidden() {
                view.setFocusableInTouchMode(false);
                view.clearFocus();
                view.setFocusableInTouchMode(true);
            }
        });
    }

    public static void setTextOrHide(TextView dealStatus, String text) {
        // Null or empty text hides the view with GONE, freeing its layout space; the text is set
        // either way.
        dealStatus.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        dealStatus.setText(text);
    }

    /**
     * Shows a loading popup, fetches the pay methods and opens the chooser as type 0 when the HTTP
     * status is 200; any other status toasts the server's message from the body, and a request
     * error toasts a retry hint.
     */
    public static void showPaymentChooser(Activity activity, int businessType, String itemId, String orderNo, double totalPrice, List<Integer> payList) {
        LoadingView loadingView = new LoadingView(activity);
        loadingView.showPopup();

        HttpRequests.getJson(
            "https://www.app-host.example/api/pay/list",
            new ContextResultCallback<ApiResponse<List<PayStateBean>>>(activity) {

                // The loading popup is dismissed when the request finishes.
                @Override
                public void handleFinish() {
                    loadingView.dismissPopup();
                }

                @Override
                public void handleSuccess(Response<ApiResponse<List<PayStateBean>>> response) {
                    if (response.code() == 200) {
                        showPaymentDialog(activity, businessType, itemId, orderNo, totalPrice, payList, response.body().content, 0);
                    } else {
                        ErrorToast.showErrorText(response.body().message);
                    }
                }

                @Override
                public void handleError(Response<ApiResponse<List<PayStateBean>>> response) {
                    ErrorToast.showErrorText("支付唤起失败,请重试");
                }
            }
        );
    }

    /**
     * 显示支付对话框（按类型0或1）
     */
    private static void showPaymentDialog(Activity activity, int businessType, String itemId, String orderNo, double totalPrice, List<Integer> payList, List<PayStateBean> payStateBeans, int type) {
        // With no pay methods the user gets a toast and no dialog opens.
        if (CollectionUtils.isEmpty(payStateBeans)) {
            ErrorToast.showErrorText("暂无可选支付方式");
            return;
        }

        // Types 0 and 1 each open a PayTypeDialog built from the order data and the fetched
        // methods; any other type value shows nothing.
        switch (type) {
            case 0:
                PayTypeDialog payTypeDialog = new PayTypeDialog(activity, businessType, itemId, orderNo, totalPrice, payList, payStateBeans);
                payTypeDialog.show();
                break;
            case 1:
                PayTypeDialog dialog = new PayTypeDialog(activity, businessType, itemId, orderNo, totalPrice, payList, payStateBeans);
                dialog.show();
                break;
        }
    }

    /**
     * Same flow as showPaymentChooser but through ApiRequests: it checks the code carried in the
     * response body and opens the chooser as type 1. The loading popup is dismissed in both the
     * error and the success branch, after the toast or dialog has been started.
     */
    public static void showPaymentChooserAsync(Activity activity, int businessType, String itemId, String orderNo, double totalPrice, List<Integer> payList) {
        LoadingView loadingView = new LoadingView(activity);
        loadingView.showPopup();

        ApiRequests.getRechargePayList().submit(new ResponseCallback<ResponseData<List<PayStateBean>>>() {
            @Override
            public void onError(ERR err) {
                loadingView.dismissPopup();
                ErrorToast.showErrorText("支付唤起失败,请重试");
            }

            @Override
            public void onSuccess(ResponseData<List<PayStateBean>> rsp) {
                if (rsp.getCode() == 200) {
                    showPaymentDialog(activity, businessType, itemId, orderNo, totalPrice, payList, rsp.getContent(), 1);
                } else {
                    ErrorToast.showErrorText(rsp.getMessage());
                }
                loadingView.dismissPopup();
            }
        });
    }

    // open kefu
    public static void openCustomerServiceChat(Context context) {
        final String APP_ID = "YOUR_WECHAT_APP_ID"; //微信AppId
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        // The chat request is sent only when the installed WeChat reports a supported API level at
        // or above the threshold checked next; otherwise the call does nothing.
        int wxSdkVersion = api.getWXAppSupportAPI();

        if (wxSdkVersion >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID";
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
            api.sendReq(req);
        }
    }

    /**
     * Turns a double into text without trailing fractional zeros: 2.50 prints as "2.5", and 3.0
     * becomes "3.0", then "3.", then "3". The zero regex removes only the run at the very end, so
     * 100.0 keeps its integer zeros and becomes "100".
     */
    public static String formatDecimal(double value) {

        String priceStr = value + "";

        if (priceStr.indexOf(".") > 0) {
            //正则表达
            priceStr = priceStr.replaceAll("0+?$", "");//去掉后面无用的零
            priceStr = priceStr.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点

        }
        if (TextUtils.isEmpty(priceStr)) {
            priceStr = "0";
        }

        return priceStr;
    }


    /**
     * String form of formatDecimal: "12.500" becomes "12.5" and "8.00" becomes "8". Only values
     * whose dot comes after the first character are trimmed, so ".50" stays as it is, and an empty
     * string becomes "0".
     */
    public static String trimTrailingZeros(String value) {
        String priceStr = value;

        if (priceStr.indexOf(".") > 0) {
            //正则表达
            priceStr = priceStr.replaceAll("0+?$", "");//去掉后面无用的零
            priceStr = priceStr.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点

        }
        if (TextUtils.isEmpty(priceStr)) {
            priceStr = "0";
        }

        return priceStr;
    }

    /**
     * Renders the view, background first, into a bitmap of its current size, so it must be called
     * after layout because createBitmap rejects a zero width or height. A view without a
     * background gets a white fill, so transparent areas are not left clear.
     */
    public static Bitmap captureViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 获取背景Drawable并绘制背景
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            // 如果没有背景，填充白色
            canvas.drawColor(Color.WHITE);
        }

        // 再绘制View内容（文字等）
        view.draw(canvas);

        return bitmap;
    }

}
