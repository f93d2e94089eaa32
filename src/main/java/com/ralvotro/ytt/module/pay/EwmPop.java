/*
 * Shows a payment QR code popup built from three strings passed to the constructor: the QR
 * content, the price and a share description. onParamsReceived stores the strings, and
 * onInitFinished binds the views, shows the formatted price and the QR bitmap, and wires three
 * buttons. The buttons share a screenshot of the QR area, share a web page to WeChat, or close the
 * popup. Both dismissPopup and onDismiss report event 100 to the view change listener.
 */
package com.ralvotro.ytt.module.pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.ShareUtils;

public class EwmPop extends BaseXPopup {

    private String qrContent;
    private String price;


    private ImageView qrImage;
    private TextView priceView;
    private TextView shareBtn;
    private LinearLayout shareLayout;
    private TextView qrTipView;
    private TextView wxShareBtn;
    private ImageView closeBtn;
    private String shareDesc;

    /**
     * The varargs must be the QR content, price and share description strings, in that order,
     * because onParamsReceived reads them by index and casts them.
     */
    public EwmPop(Context activity, Object... objects) {
        super(activity, 1, objects);
    }

    @Override
    public void dismissPopup() {
        super.dismissPopup();
        // Reports event 100 to the listener after the base dismissal; onDismiss sends the same
        // event.
        getViewChangeListener().onEvent(100);
    }

    @Override
    public void onParamsReceived(Object... objects) {
        super.onParamsReceived(objects);
        // Fewer than three arguments, or a non-String in any of these slots, throws here.
        qrContent = (String) objects[0];
        price = (String) objects[1];
        shareDesc = (String) objects[2];
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        qrImage = (ImageView) findViewById(R.id.iv_qr);
        priceView = (TextView) findViewById(R.id.tv_price);
        shareBtn = (TextView) findViewById(R.id.tv_btn_share);
        shareLayout = (LinearLayout) findViewById(R.id.iv_qr_fxlyout);
        qrTipView = (TextView) findViewById(R.id.iv_qr_tip);
        wxShareBtn = (TextView) findViewById(R.id.tv_btn_wx);
        closeBtn = (ImageView) findViewById(R.id.tv_btn_ok);

        priceView.setText(MoneyFormatter.formatYuanString(price));
        Bitmap bitmap = CommonUtils.createDefaultQrCode(qrContent);
        qrImage.setImageBitmap(bitmap);

        //分享
        shareBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The tip is made visible first and the capture is posted to the view's queue, so
                // the snapshot of shareLayout is taken after the next layout pass. The popup
                // closes once the bitmap has been handed to the share call.
                qrTipView.setVisibility(View.VISIBLE);
                qrTipView.post(new Runnable() {
                    @Override
                    public void run() {
                        //延迟执行，等界面刷新后再截屏
                        Bitmap shareBitmap = CommonUtils.captureViewBitmap(shareLayout);
                        ShareUtils.shareBitmap(getContext(), shareBitmap);
                        dismissPopup();
                    }
                });
            }
        });


        wxShareBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Passes qrContent, the share description, a payment-amount line built from the
                // price with trailing zeros removed, and the app logo bitmap, then closes the
                // popup.
                ShareUtils.shareWebpageToWeChat(getContext(),
                        "YOUR_WECHAT_APP_ID",
                        qrContent,
                        shareDesc,
                        "付款金额: " + CommonUtils.trimTrailingZeros(price),
                        ImageUtils.loadBitmap(R.drawable.icon_logo)
                );
                EwmPop.this.dismissPopup();
            }
        });

        closeBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                EwmPop.this.dismissPopup();
            }
        });
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        getViewChangeListener().onEvent(100);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_ewm;
    }


}
