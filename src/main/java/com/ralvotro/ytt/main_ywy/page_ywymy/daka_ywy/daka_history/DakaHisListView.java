/*
 * Paged list of sign records fetched over HTTP, with filter values taken from a PostSearchBean.
 * setSearchBean stores the bean and calls the inherited reload, which leads to loadPage for a page
 * number. Each successful response goes to setData2 with the server's current and last page, and
 * handleFinish ends the refresh indicator.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.daka_ywy.daka_history;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.ywy.DakaHisBean;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;

import ui.adapter.daka.DakaHistoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lzy.okgo.model.Response;

import app.http.ContextResultCallback;
import app.http.request.HttpRequests;
import app.http.model.ApiResponse;
import app.http.model.PageResult2;

public class DakaHisListView extends BaseLitsViewGroup {

    public DakaHisListView(Context context) {
        super(context);
    }
    @Override
    protected BaseQuickAdapter createAdapter() {
        return new DakaHistoryAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }
    private PostSearchBean searchBean;
    /**
     * loadPage reads searchBean without checking it, so a bean must be set before any page is
     * loaded; this setter sets the bean before reloading.
     */
    public void setSearchBean(PostSearchBean bean) {
        this.searchBean = bean;
        reload();
    }
    @Override
    protected void loadPage(int page) {
        Map<String, Object> map = new HashMap<>();
        // Writes the requested page back into the bean, which the activity also holds, so after a
        // load it records the last page asked for.
        searchBean.page = page;
        map.put("page", page);
        map.put("page_size", searchBean.page_size);
        // The bean's search text and the province, city and area ids map to the server's parameter
        // names; the page size comes from the bean, not from this view.
        map.put("business_name", searchBean.edt_string);
        map.put("province_id", searchBean.address_province);
        map.put("city_id", searchBean.address_city);
        map.put("district_id", searchBean.address_area);

        ContextResultCallback<ApiResponse<PageResult2<DakaHisBean>>> callback = new ContextResultCallback<ApiResponse<PageResult2<DakaHisBean>>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {
                // Stopping the refresh indicator lives here and not in onSuccess.
                stopRefreshing();
            }

            @Override
            public void onSuccess(Response<ApiResponse<PageResult2<DakaHisBean>>> response) {
                ApiResponse<PageResult2<DakaHisBean>> body = response.body();
                PageResult2<DakaHisBean> content = body.content;
                // The page numbers passed on come from the response rather than from the page
                // argument, so the base class sees what the server actually returned.
                setData2(content.data, content.current_page, content.last_page);
            }
        };

        HttpRequests.getWithParams(map, "https://www.mall.example/api/salesman/sign/list", callback);
    }

    public DakaHisListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DakaHisListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
