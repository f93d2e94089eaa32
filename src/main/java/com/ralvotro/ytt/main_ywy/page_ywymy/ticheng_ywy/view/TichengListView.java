/*
 * Shows a paged list of commission goods inside a list view group whose base class requests pages
 * through loadPage and receives results through setData2. A PostSearchBean holds the filter.
 * setSearchBean replaces the stored bean and reloads. Each loadPage copies the bean's page size,
 * goods name, label and two sort values into query parameters for a GET request. On success the
 * items and page bounds go back to the base class; on failure the server's message is shown as a
 * toast.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.ticheng_ywy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.bean.ywy.TichengBean;
import com.ralvotro.ytt.tools.ErrorToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.commission.CommissionAdapter;

import app.http.ContextResultCallback;

import app.http.request.HttpRequests;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;
import app.http.model.PageResult2;

public class TichengListView extends BaseLitsViewGroup {

    public TichengListView(Context context) {
        super(context);
    }
    @Override
    protected BaseQuickAdapter createAdapter() {
        // Rows are drawn by CommissionAdapter, which starts with an empty list until the first
        // page arrives.
        return new CommissionAdapter(new ArrayList<>());
    }
    private PostSearchBean searchBean;
    /**
     * The bean is kept by reference and the list reloads at once, so the caller should set every
     * filter field before calling this.
     */
    public void setSearchBean(PostSearchBean searchBean){
        this.searchBean = searchBean;
        reload();
    }
    @Override
    protected void loadPage(int tag) {
        // Creates a default filter when a load starts before any setSearchBean call, so the field
        // reads below never hit a null bean.
        if (this.searchBean == null) {
            this.searchBean = new PostSearchBean();
        }
        Map<String, Object> mps = new HashMap<>();
        // The requested page number is written back into the bean as well as sent as "page", so
        // the bean always records the last page asked for.
        searchBean.page = tag;
        mps.put("page", tag);
        mps.put("page_size", searchBean.page_size);
        mps.put("goods_name", searchBean.goods_name);
        mps.put("lable", searchBean.lable);
        mps.put("number_sort", searchBean.number_sort);
        mps.put("total_sort", searchBean.total_sort);
        String url = "https://www.shop.example/api/salesman/commissionGoods";
        HttpRequests.getWithParams(
                mps, url,
                new ContextResultCallback<ApiResponse<PageResult2<TichengBean>>>(MyApp.getInstance()) {
            @Override
            public void onFailure(Response<ApiResponse<PageResult2<TichengBean>>> response) {
                // Shows the message text from the failure body as an error toast.
                ErrorToast.showErrorText(response.body().message);
            }
            @Override
            public void onSuccess(Response<ApiResponse<PageResult2<TichengBean>>> response) {
                // Passes the items together with the current and last page, so the base class can
                // track where paging stands.
                setData2(response.body().content.data, response.body().content.current_page, response.body().content.last_page);
            }
            @Override
            public void onFinish() {
            }
        });
    }


    public TichengListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public TichengListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Both flags return true: the base class scrolls the content after a load and loads the next
     * page automatically.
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
