/*
 * A paged list of one tab's orders, driven by the base list group through loadPage. Each request
 * sends the tab status, the filter's dates, the salesman, the member, the order number and the
 * requested page. On success it first reports the whole OrderYwyRoot to the listener as event 100,
 * and the fragment uses that for the totals line. It then hands the page's orders and paging
 * bounds to setData2. setSearchBean sets the filter and the status together and reloads.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.order_ywy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.ywy.OrderYwyRoot;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.http.ContextResultCallback;
import app.http.model.ApiResponse;
import app.http.request.HttpRequests;
import app.salesorder.SalesmanOrderAdapter;

import com.lzy.okgo.model.Response;

/**
 * Paged orders of the salesman's customers in one state; each loaded page also reports the
 * OrderYwyRoot totals as event 100.
 */
public class OrderYwyListView extends BaseLitsViewGroup {

    private PostSearchBean searchBean;
    /**
     * Stays 0, the all-orders value, until setSearchBean sets it.
     */
    private int status;

    public OrderYwyListView(Context context) {
        super(context);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new SalesmanOrderAdapter(new ArrayList<>());
    }

    /**
     * status is the tab index: 0 all, 1 unpaid, 2 unfinished, 3 finished. Setting reloads.
     */
    public void setSearchBean(PostSearchBean searchBean, int status) {
        this.searchBean = searchBean;
        this.status = status;
        reload();
    }

    @Override
    protected void loadPage(int tag) {
        // An empty filter is used if a load starts before setSearchBean has been called.
        if (searchBean == null) {
            searchBean = new PostSearchBean();
        }
        Map<String, Object> mps = new HashMap<>();
        mps.put("status", status);
        mps.put("start", searchBean.start_time);
        mps.put("end", searchBean.end_time);
        mps.put("ywy_name", searchBean.ywy_name);
        mps.put("hy_name", searchBean.hy_name);
        // The filter's order_ddh field is sent under the name order_number.
        mps.put("order_number", searchBean.order_ddh);
        mps.put("pageSize", searchBean.page_size);
        // Unlike the member sales list, the page number is not written back into the bean.
        mps.put("pageNumber", tag);
        String url = "https://www.shop.example/api/salesman/center/order_list";
        HttpRequests.getWithParams(mps, url
                , new ContextResultCallback<ApiResponse<OrderYwyRoot>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<ApiResponse<OrderYwyRoot>> response) {
                OrderYwyRoot root = response.body().content;
                // Fired before setData2, so the totals update before the rows do; this relies on a
                // listener having been set, as OrderFragmentFactory does in bindListeners.
                getListener().onEvent(100, root);
                // The orders and paging bounds come from order_list nested inside the root, not
                // from the root itself.
                setData2(root.order_list.data, root.order_list.current_page, root.order_list.last_page);
            }

            @Override
            public void onFinish() {
                // Ends the refreshing state once the request is over.
                stopRefreshing();
            }
        });
    }

    public OrderYwyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderYwyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }
}
