/*
 * Shows the shipments of one order fetched from getLogistics as a list of titles. When the reply
 * holds several shipments, tapping one opens ExpressDelActivity with that shipment's traces. When
 * it holds exactly one, its traces are added under the list as a footer instead. onInitBundle sets
 * up the adapter and the expBeans list, initListeners wires them into the RecyclerView, initData
 * adds click handling and afterViewCreated starts the first load. The empty view also works as a
 * retry button.
 */
package com.ralvotro.ytt.module.order.express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.mod_bean.ExpBean;
import com.ralvotro.ytt.bean.mod_bean.ExpListBean;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.shipping.ExpTitleAdapter;
import callback.ResponseCallback;

public class ExpressActivity extends BaseXActivity {
    /**
     * Read from the "orderId" extra that start puts in, and sent unchanged to getLogistics.
     */
    private String orderId="";

    private List<ExpBean> expBeans;

    private RecyclerView recyclerView;
    private ExpTitleAdapter adapter;



    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_exp;
    }

    /**
     * Tapping the empty view shows the loader and runs loadData again, so a failed or empty fetch
     * can be retried.
     */
    private View createEmptyView() {
        View v= View.inflate(this, R.layout.express_empty_view, null);
        v.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                showLoading();
                loadData();
            }
        });
        return v;
    }


    /**
     * Both callbacks hide the loader. Only a reply with code 200 changes the list, so errors and
     * other codes leave the current rows or the empty view as they were.
     */
    private void loadData() {
        ApiRequests.getLogistics(orderId).submit(new ResponseCallback<ResponseData<List<ExpBean>>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<List<ExpBean>> data) {
                hideLoading();
                if (data.getCode() == 200) {
                    // expBeans is replaced with the server list, so the click handler in initData
                    // indexes into the same list the adapter shows.
                    expBeans = data.getContent();
                    // Example: two shipments go straight to the adapter and each row opens its own
                    // detail screen. One shipment also gets a footer with its LogisticsInfo. Zero
                    // shipments leave the empty view showing.
                    if (expBeans.size() > 1) {
                        adapter.setNewData(expBeans);
                    } else {
                        adapter.setNewData(expBeans);
                        // A single shipment shows its traces directly below the list
                        if (!expBeans.isEmpty()) {
                            adapter.addFooterView(createDelListView(expBeans.get(0).LogisticsInfo));
                        }
                    }
                }

            }
        });
    }

    /**
     * The footer's inner RecyclerView has nested scrolling turned off and is filled with the given
     * traces at once.
     */
    private ExpressDelListView createDelListView(List<ExpListBean> list) {
        ExpressDelListView listView = new ExpressDelListView(this);
        listView.setList(list);
        listView.getRecycler().setNestedScrollingEnabled(false);
        return listView;
    }


    /**
     * The id is read back in onInitBundle under the same "orderId" key.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTopVisible(true);
        setTitle("");
        orderId = getIntent().getStringExtra("orderId");
        expBeans = new ArrayList<>();
        // The adapter must exist here because initListeners and initData both use it.
        adapter = new ExpTitleAdapter(expBeans);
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
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row opens a detail screen only when there are several shipments, because a
                // single shipment already shows its traces in the footer.
                if (expBeans.size() > 1) {
                    ExpressDelActivity.start(ExpressActivity.this, expBeans.get(position).LogisticsInfo);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        recyclerView = findViewById(R.id.exp_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(createEmptyView());
    }


}
