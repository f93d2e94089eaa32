/*
 * Shows a paged list of InfoBean records fetched from the server and filtered by a keyword.
 * setKeyWords stores the keyword and calls the inherited reload. loadPage builds each request from
 * that stored keyword, the page number it is given and a fixed page size. It hands the response's
 * data, current page and total to setData2. The keyword field is the only state shared between
 * these methods, so a new filter takes effect only through setKeyWords.
 */
package com.ralvotro.ytt.main.page_min.information;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.min_bean.InfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.http.ContextResultCallback;

import infoadapter.InfoAdapter;

import app.http.request.HttpRequests;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;
import app.http.model.PageResult2;

public class InfoListView extends BaseLitsViewGroup {


    /**
     * Search filter sent as "keyWords" with every page request; it changes only through
     * setKeyWords, which reloads right away.
     */
    private String keyWords;


    public InfoListView(Context context) {
        super(context);
    }

    public InfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts with an empty list; rows arrive only after a page request succeeds.
        return new InfoAdapter(new ArrayList<InfoBean>());
    }

    @Override
    protected int getLoadingBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    public void  setKeyWords(String keyWords){
        this.keyWords=keyWords;
        reload();
    }

    @Override
    protected void loadPage(int page) {
        // The loading view is shown before the request is sent; on finish the callback stops only
        // the pull-to-refresh spinner.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("keyWords", keyWords);
        params.put("pageNumber", page);
        // Page size is fixed at 30 and sent with every request, whatever the page number.
        params.put("pageSize", 30);

        HttpRequests.getWithParams(params, "https://www.shop.example/api/goods/goodsQualification", new ContextResultCallback<ApiResponse<PageResult2<InfoBean>>>(getContext()) {
            @Override
            public void onSuccess(Response<ApiResponse<PageResult2<InfoBean>>> response) {
                // The body's content carries the rows, the page the server answered for, and the
                // total count; all three go to setData2 together.
                setData2(response.body().content.data,response.body().content.current_page,response.body().content.total);

            }

            @Override
            public void handleFinish() {
                // The pull-to-refresh spinner is stopped when the request finishes.
                stopRefreshing();
            }
        });


    }

}
