/*
 * Shows a popup for choosing between invoice type 1 and type 2, then either requests the invoice
 * or sends the user to a form. The constructor takes the order item from the first argument,
 * onInitFinished finds the views, and initData wires the clicks. Choosing type 2 runs a
 * qualification check. When that check returns non-empty content, the tip is shown and the OK
 * label changes to "去填写". The OK handler reads that label to choose between opening
 * InvoiceEditActivity and sending event 100 with the chosen type.
 */
package com.ralvotro.ytt.module.order.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.loading.BaseLoadingView;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.OrderItem;
import com.ralvotro.ytt.main.page_min.invoice_manage.InvoiceEditActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;

import app.api.ApiRequests;

import logging.Logger;

import callback.ResponseCallback;

public class InvoiceKaipPop extends BaseXPopup {


    /**
     * Stays 0 until one of the two layouts is tapped, because switchInvoiceType only ever sets 1
     * or 2. While it is 0, the OK button refuses to proceed.
     */
    private int invoiceType = 0;// 1 --- 普票， 2 --- 增票
    private OrderItem orderItem;

    private RelativeLayout rootLayout;
    private BaseLoadingView loadingView;
    private ImageView hideButton;
    private TextView ptText,zpText;
    private TextView tipText,okButton;
    private ImageView ptImage,zpImage;
    private LinearLayout ptLayout,zpLayout;

    public InvoiceKaipPop(Context context, Object... objs) {
        super(context, 2, objs);
        try {
            // A missing or wrongly typed first argument is logged and leaves orderItem null
            // instead of failing construction.
            orderItem = (OrderItem) objs[0];
        }catch (Exception e){
            Logger.error(e);
        }
    }

    /**
     * Any value other than 1 is treated as type 2. Type 1 hides the tip and restores the label at
     * once. Type 2 keeps the previous tip and label until the qualification request answers.
     */
    private void switchInvoiceType(int invoiceType) {
        if (invoiceType == 1){
            this.invoiceType = 1;
            ptImage.setImageResource(R.drawable.icon_checkbox_regist_h);
            zpImage.setImageResource(R.drawable.icon_checkbox_cart_un);
            ptText.setTextColor(getContext().getColor(R.color.C1));
            zpText.setTextColor(getContext().getColor(R.color.C3));
            tipText.setVisibility(View.GONE);
            okButton.setText("申请开票");
        }else {
            this.invoiceType = 2;
            ptImage.setImageResource(R.drawable.icon_checkbox_cart_un);
            zpImage.setImageResource(R.drawable.icon_checkbox_regist_h);
            ptText.setTextColor(getContext().getColor(R.color.C3));
            zpText.setTextColor(getContext().getColor(R.color.C1));
            requestInvoiceInfo(); // 获取增值票信息
        }
    }

    /**
     * The loading view is hidden on both error and success. On error the tip and label keep their
     * earlier state. With code 200, non-empty content becomes the tip and the label switches to
     * "去填写", while empty content hides the tip and restores "申请开票". Any other code shows the
     * server message and changes nothing else.
     */
    private void requestInvoiceInfo() {
        loadingView.setVisibility(View.VISIBLE);
        ApiRequests.checkQualification()
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        loadingView.setVisibility(View.GONE);
                        if (data.getCode() == 200){
                            if (!TextUtils.isEmpty(data.getContent())){
                                tipText.setVisibility(View.VISIBLE);
                                tipText.setText(data.getContent());
                                okButton.setText("去填写");
                            }else {
                                tipText.setVisibility(View.GONE);
                                okButton.setText("申请开票");
                            }
                        }else {
                            ErrorToast.showErrorText(data.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // 点击事件
        okButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (invoiceType == 0) {
                    ErrorToast.showErrorText("请选择开票类型");
                    return;
                }

                // The label is read before dismissing because it is the only record of whether the
                // qualification check asked for details to be filled in.
                String btnText = okButton.getText().toString().trim();
                dismissPopup();

                if (!TextUtils.isEmpty(btnText) && btnText.equals("去填写")) {
                    // In this branch no event is sent; the user is only taken to
                    // InvoiceEditActivity with argument 2.
                    InvoiceEditActivity.startForClient(InvoiceKaipPop.this.getContext(), 2); // 跳转新增增票资料
                } else {
                    // Event 100 carries the chosen type, 1 or 2.
                    getViewChangeListener().onEvent(100, invoiceType);
                }


            }
        });
        ptLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                switchInvoiceType(1);
            }
        });
        zpLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                switchInvoiceType(2);
            }
        });
        hideButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissPopup();
            }
        });
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();

        rootLayout = findViewById(R.id.invop_lyout);
        loadingView = findViewById(R.id.invop_loading);
        hideButton = findViewById(R.id.invop_hide);
        ptLayout = findViewById(R.id.invop_pop_pt);
        zpLayout = findViewById(R.id.invop_pop_zp);
        okButton = findViewById(R.id.invop_pop_ok);
        tipText = findViewById(R.id.invop_pop_tip);
        ptImage = findViewById(R.id.invop_pop_pt_img);
        zpImage = findViewById(R.id.invop_pop_zp_img);
        ptText = findViewById(R.id.invop_pop_pt_txt);
        zpText = findViewById(R.id.invop_pop_zp_txt);

        setWidthRatio(rootLayout,0.8d);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_kaip_invoice;
    }
}
