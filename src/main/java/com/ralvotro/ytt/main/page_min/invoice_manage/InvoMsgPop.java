/*
 * Popup that shows one invoice's details, passed as the first parameter, or an error layout when
 * there is no invoice or it has no customer name. onParamsReceived stores the invoice.
 * onInitFinished looks up every view and picks which layout to show; when the content layout is
 * chosen, bindInvoice fills the fields and hides rows whose optional values are blank. initData
 * wires three buttons: ok sends event 100 to the view-change listener and then closes, go opens
 * InvoiceEditActivity and closes, and hide only closes.
 */
package com.ralvotro.ytt.main.page_min.invoice_manage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.invo_bean.InvoBean;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

/***
 * 发票信息详情
 */
public class InvoMsgPop extends BaseXPopup {

    /**
     * Stays null when no parameters arrive, which makes onInitFinished show the error layout.
     */
    private InvoBean invoice;
    private ImageView hideButton;
    private TextView okButton, goButton;
    private LinearLayout errorLayout, contentLayout2, bankLayout, accountLayout, addressLayout, phoneLayout, imgLayout;
    //内容
    private TextView typeView, titleView, taxNumberView, bankView, accountView, addressView, phoneView;
    private ImageView invoiceImg;


    /***
     * 发票数据装载
     */
    private void bindInvoice(InvoBean item) {
        // Each optional row is hidden when its field is empty; for example, an invoice with no
        // open_bank hides the bank row but still sets bankView's text.
        bankLayout.setVisibility(TextUtils.isEmpty(item.open_bank) ? View.GONE : View.VISIBLE);
        accountLayout.setVisibility(TextUtils.isEmpty(item.account_number) ? View.GONE : View.VISIBLE);
        addressLayout.setVisibility(TextUtils.isEmpty(item.address) ? View.GONE : View.VISIBLE);
        phoneLayout.setVisibility(TextUtils.isEmpty(item.phone) ? View.GONE : View.VISIBLE);
        imgLayout.setVisibility(TextUtils.isEmpty(item.img_url) ? View.GONE : View.VISIBLE);

        // A type of 1 picks the first label, and any other value picks the second.
        typeView.setText(item.type == 1 ? "普通发票" : "增值税发票");
        titleView.setText(item.customer_name);
        taxNumberView.setText(item.taxpayer_identity_number);
        bankView.setText(item.open_bank);
        accountView.setText(item.account_number);
        addressView.setText(item.address);
        phoneView.setText(item.phone);
        ImageUtils.loadOrClear(invoiceImg, item.img_url);
    }

    public InvoMsgPop(Context context, Object... params) {
        super(context, 1, params);
    }

    @Override
    public void onParamsReceived(Object... params) {
        super.onParamsReceived(params);

        // A null params array leaves invoice null rather than failing here.
        if (params != null) invoice = (InvoBean) params[0];
    }

    @Override
    protected void initData() {
        super.initData();

        okButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                // The listener is notified before dismissPopup, so it receives the event while the
                // popup is still open.
                getViewChangeListener().onEvent(100);
                dismissPopup();
            }
        });


        goButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                InvoiceEditActivity.start(getContext());
                dismissPopup();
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
        // Every view must be looked up before bindInvoice runs, because bindInvoice writes to all
        // of them.
        contentLayout2 = (LinearLayout) findViewById(R.id.pop_invo_lyout);
        errorLayout = (LinearLayout) findViewById(R.id.pop_invo_error_lyout);
        okButton = (TextView) findViewById(R.id.invo_pop_ok);
        goButton = (TextView) findViewById(R.id.pop_invo_go);
        typeView = (TextView) findViewById(R.id.invo_pop_type);
        titleView = (TextView) findViewById(R.id.invo_pop_tt);
        taxNumberView = (TextView) findViewById(R.id.invo_pop_sbh);
        bankView = (TextView) findViewById(R.id.invo_pop_khh);
        accountView = (TextView) findViewById(R.id.invo_pop_khhzh);
        addressView = (TextView) findViewById(R.id.invo_pop_dz);
        phoneView = (TextView) findViewById(R.id.invo_pop_dh);
        invoiceImg = (ImageView) findViewById(R.id.invo_pop_img);
        hideButton = (ImageView) findViewById(R.id.pop_invo_hide);
        bankLayout = (LinearLayout) findViewById(R.id.invo_pop_khh_lyout);
        accountLayout = (LinearLayout) findViewById(R.id.invo_pop_khhzh_lyout);
        addressLayout = (LinearLayout) findViewById(R.id.invo_pop_dz_lyout);
        phoneLayout = (LinearLayout) findViewById(R.id.invo_pop_dh_lyout);
        imgLayout = (LinearLayout) findViewById(R.id.invo_pop_img_lyout);


        // An invoice whose customer_name is empty is treated the same as no invoice and shows the
        // error layout.
        if (invoice != null && !TextUtils.isEmpty(invoice.customer_name)) {
            errorLayout.setVisibility(View.GONE);
            contentLayout2.setVisibility(View.VISIBLE);
            bindInvoice(invoice);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout2.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_invo_msg;
    }
}
