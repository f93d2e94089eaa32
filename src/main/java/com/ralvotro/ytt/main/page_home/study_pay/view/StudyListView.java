/*
 * Loads and lists the entries of one category, filtered by an int type. setQuery stores both
 * values and reloads. Each load asks for up to 200 entries in one request using category_id and
 * type, and gives the result to the base list through setData2.
 */
package com.ralvotro.ytt.main.page_home.study_pay.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.study_bean.StudyBean;
import com.ralvotro.ytt.bean.study_bean.StudyTabBean;

import ui.adapter.study.StudyAdapter;
import app.http.ContextResultCallback;
import app.http.request.HttpRequests;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import app.http.model.ApiResponse;
import app.http.model.PageResult2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StudyListView extends BaseLitsViewGroup {

    public StudyListView(Context context) {
        super(context);
    }

    public StudyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StudyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Public and read only when a load runs, so setting it directly has no effect until the next
     * load.
     */
    public StudyTabBean tabBean;
    public int type;

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new StudyAdapter(new ArrayList<>()) ;
    }

    /**
     * Both values are stored before reload so that the load uses the new query.
     */
    public void setQuery(StudyTabBean tabBean,int type){
        this.tabBean=tabBean;
        this.type=type;
        reload();
    }

    @Override
    protected void loadPage(int pageNum) {
        // With no category set, an empty StudyTabBean fills in so the request is still made.
        if (tabBean==null)tabBean=new StudyTabBean();
        int pageSize=200;
        // everything is loaded as the first page
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("page_size", pageSize);
        params.put("category_id", tabBean.id);
        params.put("type", type);
        HttpRequests.getWithParams(params,"", new ContextResultCallback<ApiResponse<PageResult2<StudyBean>>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {
            }

            @Override
            public void onSuccess(Response<ApiResponse<PageResult2<StudyBean>>> x) {
                setData2(x.body().content.data,0,0);
            }

        });
    }

}
