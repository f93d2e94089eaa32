/*
 * Paged sales statistics list built on the same base list group. setSearchBean stores the filter
 * bean and reloads. loadPage sends the start and end times, keyword, sort order and field, page
 * size and page number as GET parameters. On success the items and page bounds go to setData2, and
 * when the request ends the refresh indicator is stopped.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.xiaoliang_ywy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.bean.ywy.XiaoliangBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.http.ContextResultCallback;

import app.http.request.HttpRequests;

import sales.XliangAdapter;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;
import app.http.model.PageResult2;

public class XliangLitsView extends BaseLitsViewGroup {

    public XliangLitsView(Context context) {
        super(context);
    }
    @Override
    protected BaseQuickAdapter createAdapter() {
        // Rows are drawn by XliangAdapter, which starts empty.
        return new XliangAdapter(new ArrayList<>());
    }
    private PostSearchBean searchBean;
    /**
     * Keeps the caller's bean. XliangActivity passes the same instance each time, so its later
     * edits are seen by the next loadPage.
     */
    public void setSearchBean(PostSearchBean searchBean){
        this.searchBean = searchBean;
        reload();
    }
    @Override
    protected void loadPage(int tag) {
        // Uses a default bean when loading starts before setSearchBean.
        if (searchBean == null) {
            searchBean = new PostSearchBean();
        }
        Map<String, Object> mps = new HashMap<>();
        mps.put("start", searchBean.start_time);
        mps.put("end", searchBean.end_time);
        mps.put("keyword", searchBean.edt_string);
        // sortOrder and sortField stay as they are until the sort bar sets them, and they are put
        // into the map as they stand.
        mps.put("sortOrder", searchBean.sortOrder);
        mps.put("sortField", searchBean.sortField);
        mps.put("pageSize", searchBean.page_size);
        // The page is stored in the bean and sent as "pageNumber". This endpoint uses
        // "pageSize"/"pageNumber", unlike the commission list's "page"/"page_size".
        searchBean.page = tag;
        mps.put("pageNumber", tag);

        String url = "https://www.shop.example/api/salesman/center/goods_sale_statistics";
        HttpRequests.getWithParams(mps, url
                , new ContextResultCallback<ApiResponse<PageResult2<XiaoliangBean>>>(MyApp.getInstance()) {
            // No onFailure override is given here, so failures are left to ContextResultCallback's
            // own handling.
            @Override
            public void onSuccess(Response<ApiResponse<PageResult2<XiaoliangBean>>> response) {
                setData2(response.body().content.data, response.body().content.current_page, response.body().content.last_page);
            }

            @Override
            public void onFinish() {
                // Runs when the request ends, so the refreshing state is cleared whether or not
                // data arrived.
                stopRefreshing();
            }
        });
    }



    public XliangLitsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public XliangLitsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Both flags return true: the list scrolls its content after loading and loads further pages
     * automatically.
     */
    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }
    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }



}
