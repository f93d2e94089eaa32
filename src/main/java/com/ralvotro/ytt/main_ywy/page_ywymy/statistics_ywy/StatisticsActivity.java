/*
 * Places an XliangSearchView above a StatisticsListView and keeps one PostSearchBean as the
 * current filter. The bean is created in onInitBundle and handed to the list once the views exist.
 * After that it is replaced by whatever bean the search view reports. Every handoff reloads the
 * list from the first page.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.statistics_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.main_ywy.page_ywymy.statistics_ywy.view.StatisticsListView;
import com.ralvotro.ytt.main_ywy.page_ywymy.xiaoliang_ywy.view.XliangSearchView;
import com.ralvotro.ytt.tools.EventListener;

/**
 * Salesman statistics screen: buyers, sales and commission of each salesman in a period; the
 * search bar's keyword and dates reload the list.
 */
public class StatisticsActivity extends BaseXActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, StatisticsActivity.class));
    }

    private StatisticsListView listView;
    private XliangSearchView searchView;
    private PostSearchBean searchBean;

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTitle("业务员统计");
        searchBean = new PostSearchBean();
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // First load, with the bean from onInitBundle. listView is found in initListeners, which
        // must have run before this point.
        listView.setSearchBean(searchBean);
    }

    @Override
    protected void initData() {
        super.initData();
        searchView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventCode, Object... params) {
                // The search view supplies a whole bean, so the filter is replaced rather than
                // edited. params[0] must be a PostSearchBean or the cast throws.
                searchBean = (PostSearchBean) params[0];
                listView.setSearchBean(searchBean);
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        this.listView = (StatisticsListView) findViewById(R.id.sta_list_view);
        this.searchView = (XliangSearchView) findViewById(R.id.sta_search_view);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_statistics;
    }
}
