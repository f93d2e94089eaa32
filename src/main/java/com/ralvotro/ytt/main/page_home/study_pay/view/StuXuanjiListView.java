/*
 * Loads and shows the items of one course. Setting a StudyBean refreshes the list, and each load
 * asks for up to 200 items in a single request and hands them to the base list through setData2.
 * When the result is not empty, the first item is marked as chosen and reported to the listener as
 * event 100.
 */
package com.ralvotro.ytt.main.page_home.study_pay.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.study_bean.StudyBean;
import com.ralvotro.ytt.bean.study_bean.StudyFenjiBean;
import com.ralvotro.ytt.tools.CollectionUtils;

import ui.adapter.study.ClassSelectAdapter;
import app.http.ContextResultCallback;
import app.http.request.HttpRequests;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import app.http.model.ApiResponse;
import app.http.model.PageResult2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StuXuanjiListView extends BaseLitsViewGroup {
    public StuXuanjiListView(Context context) {
        super(context);
    }

    public StuXuanjiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StuXuanjiListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private StudyBean studyBean;


    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ClassSelectAdapter(new ArrayList<>());
    }

    /**
     * Each call refreshes the list, so a new course replaces the items shown.
     */
    public void setStudyBean(StudyBean studyBean) {
        this.studyBean = studyBean;
        onRefresh();
    }

    @Override
    protected void loadPage(int pageNum) {
        // A missing course is replaced by an empty StudyBean so the request can still be built.
        if (studyBean==null)studyBean=new StudyBean();
        int pageSize = 200;
        // everything is loaded as the first page
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("page_size", pageSize);
        params.put("course_id", studyBean.id);
        HttpRequests.getWithParams(params, "", new ContextResultCallback<ApiResponse<PageResult2<StudyFenjiBean>>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {
            }

            @Override
            public void onSuccess(Response<ApiResponse<PageResult2<StudyFenjiBean>>> x) {
                setData2(x.body().content.data, 0, 0);
                if (!CollectionUtils.isEmpty(x.body().content.data)){
                    // Marks the first item as chosen and reports it, so the owner gets a choice
                    // without a tap; an empty result reports nothing.
                    x.body().content.data.get(0).isCheck=true;
                    getListener().onEvent(100,x.body().content.data.get(0));
                }


            }

        });
    }


}
