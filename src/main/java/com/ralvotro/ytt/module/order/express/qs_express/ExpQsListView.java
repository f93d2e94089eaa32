/*
 * A non-paging list of one package's ExpQsList log entries, drawn by ExpQsListAdapter.
 * ExpQsActivity fills it through setList on each load and on each tab change.
 */
package com.ralvotro.ytt.module.order.express.qs_express;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.mod_bean.ExpQsList;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import delivery.ExpQsListAdapter;

public class ExpQsListView extends BaseLitsViewGroup {
    public ExpQsListView(Context context) {
        super(context);
    }

    public ExpQsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpQsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void loadPage(int page) {
        // No pages are loaded; it only ends the refresh state, since rows come only from setList.
        stopRefreshing();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Starts empty until setList fills it.
        return new ExpQsListAdapter(new ArrayList<>());
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        // Turns off nested scrolling on the inner RecyclerView after the base class has finished
        // its own setup.
        getRecy().setNestedScrollingEnabled(false);
    }

    public void setList(List<ExpQsList> list) {
        // Each call replaces the shown log with the given list.
        setData2(list, 0, 0);
    }

}
