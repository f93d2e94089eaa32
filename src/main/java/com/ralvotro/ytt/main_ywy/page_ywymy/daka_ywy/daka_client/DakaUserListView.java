/*
 * Paged client list that fetches each page from the server using the filters held in searchBean.
 * setSearchBean stores the filters and calls reload. The base class then calls loadPage with a
 * page number, and the result rows go to setData2. Auto load-more is enabled, so further pages
 * also go through loadPage.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.daka_ywy.daka_client;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.ywy.DakaUserBean;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.http.ContextResultCallback;

import app.http.request.HttpRequests;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;
import app.http.model.PageResult2;

public class DakaUserListView extends BaseLitsViewGroup  {

    private PostSearchBean searchBean;


    public DakaUserListView(Context context) {
        super(context);
    }

    public DakaUserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DakaUserListView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new DakaUserAdapter(new ArrayList());
    }

    /**
     * This has to run before any load, because loadPage dereferences searchBean; the picker calls
     * it in afterViewCreated.
     */
    public void setSearchBean(PostSearchBean searchBean) {
        this.searchBean = searchBean;
        reload();
    }

    @Override
    protected void loadPage(int page) {
        Map<String, Object> params = new HashMap<>();
        // The requested page number is written back into the shared bean as well as into the query
        // parameters.
        searchBean.page = page;
        params.put("page", page);
        params.put("page_size", searchBean.page_size);
        // The name text and the three region ids map to the server's business_name, province_id,
        // city_id and district_id parameters.
        params.put("business_name", searchBean.edt_string);
        params.put("province_id", searchBean.address_province);
        params.put("city_id", searchBean.address_city);
        params.put("district_id", searchBean.address_area);

        HttpRequests.getWithParams(params,
                "https://www.mall.example/api/salesman/sign/customer_list",
                new ContextResultCallback<ApiResponse<PageResult2<DakaUserBean>>>(MyApp.getInstance()) {
                    @Override
                    public void onSuccess(Response<ApiResponse<PageResult2<DakaUserBean>>> response) {
                        PageResult2<DakaUserBean> result = response.body().content;
                        // Only the page's data list is passed on; the other fields of the page
                        // result are not read here.
                        setData2(result.data, 0, 0);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
