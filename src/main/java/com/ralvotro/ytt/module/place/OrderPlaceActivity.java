/*
 * Shows the result screen for a just-submitted order: it reads a PlaceOrder from the launching
 * Intent, prints its number and payable amount, and fills the route view with freight lines
 * fetched from the server. Buttons open the payment chooser, the order detail page, or tabs of
 * MainActivity. From initPage until onDestroy the activity listens on EventBus, so a successful
 * OrderPay for this order number swaps the pay button for the paid label.
 */
package com.ralvotro.ytt.module.place;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.bean.common.OrderPay;
import com.ralvotro.ytt.bean.mod_bean.XluLineBean;
import com.ralvotro.ytt.bean.place_bean.PlaceOrder;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.module.order.OrderDetailActivity;
import com.ralvotro.ytt.module.place.view.PlaceXluView;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.http.ContextResultCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.http.request.HttpRequests;
import app.http.model.ApiResponse;
import com.lzy.okgo.model.Response;
import app.update2.UserCache;

/**
 * 下单
 */
public class OrderPlaceActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    @BindView(R.id.tv_order_code_1)
    TextView tvOrderCode1;
    @BindView(R.id.tv_price_1)
    TextView tvPrice1;
    @BindView(R.id.tv_payf_1)
    TextView tvPayFinish1;
    @BindView(R.id.tv_pay_1)
    TextView tvPay1;
    @BindView(R.id.tv_scan_1)
    TextView tvScan1;
    @BindView(R.id.cl_unit_1)
    ConstraintLayout clUnit1;
    @BindView(R.id.place_xlu_view)
    PlaceXluView place_xlu_view;
    @BindView(R.id.tv_btn_1)
    TextView tv_btn_1;


    /**
     * Stays null when the "PlaceOrder" extra is missing, and the activity then finishes before any
     * view is filled.
     */
    private PlaceOrder placeOrder;

    /**
     * Requests the freight line list as JSON and passes it to place_xlu_view on success; a null
     * content list leaves the view as it was.
     */
    private void loadFreightLines() {
        final String url = "https://www.shop.example/api/user/info/freightLine";
        HttpRequests.getJson(url, new ContextResultCallback<ApiResponse<List<XluLineBean>>>(this) {
            @Override
            public void onSuccess(Response<ApiResponse<List<XluLineBean>>> response) {
                List<XluLineBean> list = response.body().content;
                if (list != null) {
                    place_xlu_view.setData(list);
                }
            }
        });
    }

    private void showOrderInfo() {
        tvOrderCode1.setText(placeOrder.getOrderNumber());
        tvPrice1.setText(MoneyFormatter.formatYuan(placeOrder.getPayableAmount()));

        // Amounts below 0.001 count as zero for this double, so 0.0 hides the pay button while
        // 0.01 keeps it; payment method code 3 hides it at any amount.
        if (placeOrder.getPayableAmount() < 0.001 || placeOrder.getPaymentMethod() == 3) {
            tvPay1.setVisibility(View.GONE);
        }

        loadFreightLines();
    }

    private void readIntentOrder() {
        Intent intent = getIntent();
        if (intent != null) {
            placeOrder = (PlaceOrder) intent.getSerializableExtra("PlaceOrder");
        }
        if (placeOrder == null) {
            finish();
        }
    }

    private void initTitleBar() {
        tvTitleCenter.setText("提交成功");
        tv_btn_1.setVisibility(UserCache.isSalesman() ? View.GONE : View.VISIBLE);
    }


    public static void start(Context context, PlaceOrder o) {
        Intent starter = new Intent(context, OrderPlaceActivity.class);
        starter.putExtra("PlaceOrder", o);
        context.startActivity(starter);
    }


    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_commit_finish);
        ButterKnife.bind(this);
        // Registration comes before the order is read, so with a missing extra the activity stays
        // subscribed with a null placeOrder until onDestroy unregisters it; onMessageWxPay checks
        // for null before comparing.
        EventBus.getDefault().register(this);

        readIntentOrder();
        // finish() only schedules closing, so this return keeps the setup calls below from
        // dereferencing a null order.
        if (placeOrder == null) {
            return;
        }
        initTitleBar();
        initHooks();
        showOrderInfo();
    }

    private void initHooks() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back closes this screen; the two buttons only call MainActivity.startAtTab, with tab index 3
     * for tv_btn_1 and 0 for tv_btn_2.
     */
    @OnClick(value = {R.id.iv_btn_back, R.id.tv_btn_1, R.id.tv_btn_2})
    public void onViewClickedSkip(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_1:
                MainActivity.startAtTab(this, 3);
                break;
            case R.id.tv_btn_2:
                MainActivity.startAtTab(this, 0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay orderPay) {
        // Only status 0 with a matching order number flips the pay button to the paid label; every
        // other event is ignored.
        if (orderPay.getStatus() == 0) {
            if (placeOrder != null && orderPay.getOrderNumber().equals(placeOrder.getOrderNumber())) {
                tvPayFinish1.setVisibility(View.VISIBLE);
                tvPay1.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_pay_1, R.id.tv_scan_1})
    public void onViewClicked(View view) {
        if (placeOrder == null)
            return;

        switch (view.getId()) {
            case R.id.tv_pay_1:
                if (placeOrder != null) {
                    // Passes this order's id, number and payable amount, together with the option
                    // codes 1, 2 and 3, to the payment chooser.
                    CommonUtils.showPaymentChooser(this, 1, placeOrder.getId(),
                            placeOrder.getOrderNumber(), placeOrder.getPayableAmount(),
                            Arrays.asList(1, 2, 3));
                }
                break;
            case R.id.tv_scan_1:
                if (placeOrder != null) OrderDetailActivity.startOrderDetail(this, placeOrder.getOrderNumber());
                break;
        }
    }
}
