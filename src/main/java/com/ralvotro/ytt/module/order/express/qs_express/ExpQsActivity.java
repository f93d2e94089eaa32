/*
 * Shows the shipping of one order from getOrderShipping: the order number, a horizontal strip of
 * numbered package tabs, and details for the selected package. Those details are its courier and
 * tracking number, its quantity and its log list. On each load, showItems selects the first
 * package. After that, ExpQsItemClickListener calls showItemDetail and refills logListView
 * whenever another tab is tapped. Pull-to-refresh repeats the same request. Views are looked up in
 * initListeners, so initData and the load callbacks need it to have run first.
 */
package com.ralvotro.ytt.module.order.express.qs_express;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lornelio.xbase.qk.bean.ERR;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.mod_bean.ExpQsInfo;
import com.ralvotro.ytt.bean.mod_bean.ExpQsItem;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import app.api.ApiRequests;
import callback.ResponseCallback;
import toast.ToastUtil;

public class ExpQsActivity extends BaseXActivity {

    private String orderId;

    private TextView orderNumberText;

    private RecyclerView qsRecyclerView;

    /**
     * Package-private so ExpQsItemClickListener can refill it with the tapped package's log.
     */
    ExpQsListView logListView;

    private SmartRefreshLayout refreshLayout;

    private TextView copyText;

    private TextView expressNumberText;

    private LinearLayout infoLayout;

    private TextView quantityText;

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        // Read from the "orderId" extra that the caller must supply.
        orderId = getIntent().getStringExtra("orderId");
        setTitle("");
        setTitleVisible(true);
        setTopVisible(true);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        showLoading();
        loadData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs refreshLayout from initListeners. Each pull reloads everything and resets the
        // selection to the first tab.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        refreshLayout = findViewById(R.id.qs_exp_refresh);
        // Only pull-to-refresh is used; loading more is off.
        refreshLayout.setEnableLoadMore(false);

        infoLayout = findViewById(R.id.qs_exp_danh_lyout);

        logListView = findViewById(R.id.qs_exp_list);

        copyText = findViewById(R.id.qs_exp_fz);
        orderNumberText = findViewById(R.id.qs_exp_bianh);
        expressNumberText = findViewById(R.id.qs_exp_danh);
        quantityText = findViewById(R.id.qs_exp_num);

        qsRecyclerView = findViewById(R.id.qs_exp_re);
        // Horizontal so the package tabs sit in one row.
        qsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_exp_qs;
    }

    private void loadData() {
        ApiRequests.getOrderShipping(orderId).submit(new ResponseCallback<ResponseData<ExpQsInfo>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
                // finishRefresh runs on both paths, so the pull animation ends even when the
                // request fails. Only code 200 updates the screen.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(ResponseData<ExpQsInfo> data) {
                hideLoading();
                refreshLayout.finishRefresh();
                if (data.getCode() == 200) {
                    // Joining with an empty string gives setText a String whatever type
                    // order_number has.
                    orderNumberText.setText(data.getContent().order_number + "");
                    showItems(data.getContent().delivery);
                }
            }
        });
    }

    /**
     * Marks the first package selected before the adapter is built, so its tab is drawn
     * highlighted. The strip hides when that first package has no info. The same list is passed
     * both as adapter data and as the items the click listener edits, so flag changes show on
     * redraw.
     */
    private void showItems(List<ExpQsItem> items) {
        if (!CollectionUtils.isEmpty(items)) {
            items.get(0).isClick = true;
            showItemDetail(items.get(0));
            logListView.setList(items.get(0).log);
            if (items.get(0).info == null) {
                qsRecyclerView.setVisibility(View.GONE);
            } else {
                qsRecyclerView.setVisibility(View.VISIBLE);
            }
        }
        ExpQsAdapter adapter = new ExpQsAdapter(ExpQsActivity.this, items, items);
        qsRecyclerView.setAdapter(adapter);
    }

    /**
     * Package-private and final so the click listener can call it. With info present it shows
     * company and tracking number joined together, the quantity and the copy block. Without info
     * it hides the quantity and the info block.
     */
    final void showItemDetail(ExpQsItem item) {
        if (item.info != null) {
            quantityText.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
            expressNumberText.setText(item.info.delivery_company + "" + item.info.delivery_sn);
            quantityText.setText(item.info.quantity + "");
            // The listener is replaced on each call, so the copy button always copies the tracking
            // number of the package shown last. An empty number copies nothing.
            copyText.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View view) {
                    if (!TextUtils.isEmpty(item.info.delivery_sn)) {
                        CommonUtils.copyToClipboard(ExpQsActivity.this, item.info.delivery_sn);
                        ToastUtil.show(ExpQsActivity.this, "");
                    }
                }
            });
        } else {
            quantityText.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
        }
    }


}
