/*
 * Wraps BaseLitsViewGroup as a non-paging list of ExpListBean trace entries drawn by
 * ExpItemAdapter. Its data arrives only through setList.
 */
package com.ralvotro.ytt.module.order.express;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.mod_bean.ExpListBean;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.shipping.ExpItemAdapter;

public class ExpressDelListView extends BaseLitsViewGroup {
    public ExpressDelListView(Context context) {
        super(context);
    }

    public ExpressDelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressDelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left empty because nothing is fetched by page; rows come only from setList.
     */
    @Override
    protected void loadPage(int page) {

    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Starts empty until setList fills it.
        return new ExpItemAdapter(new ArrayList<>());
    }

    public void setList(List<ExpListBean> data) {
        // Hands the whole list to the base class in one call, replacing what was shown.
        setData2(data, 0, 0);
    }

}
