/*
 * Shows the expected delivery timing for one order: the order number arrives as an intent extra
 * set by start, and once the view exists a GET request for that order fills the order time,
 * expected time and freight line views. onInitBundle reads the extra and sets up the title bar,
 * initListeners looks up the three views, and afterViewCreated sends the request.
 */
package com.ralvotro.ytt.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.mod_bean.XluBean;
import com.ralvotro.ytt.module.place.view.PlaceXluView;

import app.http.ContextResultCallback;
import app.http.request.HttpRequests;
import com.lzy.okgo.model.Response;
import app.http.model.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 预计配送时间
 */
public class OrderXluActivity extends BaseXActivity {

    /**
     * Null when the intent lacks the extra; the request is still sent with that value.
     */
    private String orderNo;
    private PlaceXluView freightLineView;
    private TextView orderTimeView;
    private TextView expectedTimeView;

    private void requestFreightLine(String orderNo) {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("orderNo", orderNo);

        // The callback writes into the three views, so they must already be looked up in
        // initListeners when a response comes back.
        HttpRequests.getWithParams(queryMap, "https://www.shop.example/api/user/expectedFreightLine", new ContextResultCallback<ApiResponse<XluBean>>(this) {
            @Override
            public void onSuccess(Response<ApiResponse<XluBean>> response) {
                // An empty content field leaves the screen as laid out; no message is shown for
                // that case.
                if (response.body().content != null){
                    orderTimeView.setText(response.body().content.order_time);
                    expectedTimeView.setText(response.body().content.expected_time);
                    freightLineView.setData(response.body().content.freight_line);
                }
            }
        });
    }



    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderXluActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle saveBundle) {
        super.onInitBundle(saveBundle);
        setTopVisible(true);
        setTitleVisible(true);
        setTitle("预计配送时间");
        // Read here so afterViewCreated can pass it to the request.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        requestFreightLine(orderNo);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        orderTimeView = findViewById(R.id.odel_xlu_otime);
        expectedTimeView = findViewById(R.id.odel_xlu_dtime);
        freightLineView = findViewById(R.id.odel_xlu_view);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_xlu;
    }
}
