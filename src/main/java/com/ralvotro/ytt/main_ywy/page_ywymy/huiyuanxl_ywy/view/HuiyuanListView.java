/*
 * A paged list of member sales, driven by the base list group, which calls loadPage with a page
 * number. This class fetches that page with the current filter and hands back the rows, current
 * page and last page through setData2. setSearchBean swaps the filter and starts again from the
 * first page. onFinish stops the refreshing state when the request ends.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.huiyuanxl_ywy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.ywy.HuiyuanBean;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.http.ContextResultCallback;
import app.http.model.ApiResponse;
import app.http.model.PageResult2;
import app.http.request.HttpRequests;

import com.lzy.okgo.model.Response;

/**
 * Paged member sales list (start, end, keyword, pageSize, pageNumber).
 */
public class HuiyuanListView extends BaseLitsViewGroup {

    /**
     * The same instance the activity holds, so the page number written here is visible there too.
     */
    private PostSearchBean searchBean;

    public HuiyuanListView(Context context) {
        super(context);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new HuiyuanAdapter(new ArrayList<>());
    }

    /**
     * Setting the bean reloads from the first page.
     */
    public void setSearchBean(PostSearchBean searchBean) {
        // The bean is stored before reload, so the first loadPage already uses the new filter.
        this.searchBean = searchBean;
        reload();
    }

    @Override
    protected void loadPage(int tag) {
        // Falls back to an empty filter if a load starts before the activity has set one.
        if (searchBean == null) {
            searchBean = new PostSearchBean();
        }
        Map<String, Object> mps = new HashMap<>();
        mps.put("start", searchBean.start_time);
        mps.put("end", searchBean.end_time);
        mps.put("keyword", searchBean.edt_string);
        mps.put("pageSize", searchBean.page_size);
        // Records the requested page on the shared bean before the request goes out.
        searchBean.page = tag;
        // The page comes from the tag argument, so the server receives exactly the number the base
        // class asked for.
        mps.put("pageNumber", tag);
        String url = "https://www.shop.example/api/salesman/center/user_sale_statistics";
        HttpRequests.getWithParams(mps, url
                , new ContextResultCallback<ApiResponse<PageResult2<HuiyuanBean>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<ApiResponse<PageResult2<HuiyuanBean>>> response) {
                // Passes the rows with the server's current and last page numbers taken from the
                // same content object.
                setData2(response.body().content.data, response.body().content.current_page, response.body().content.last_page);
            }

            @Override
            public void onFinish() {
                // Ends the refreshing state once the request is over.
                stopRefreshing();
            }
        });
    }

    public HuiyuanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuiyuanListView(Context context, AttributeSet attrs, int defStyleAttr) {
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
