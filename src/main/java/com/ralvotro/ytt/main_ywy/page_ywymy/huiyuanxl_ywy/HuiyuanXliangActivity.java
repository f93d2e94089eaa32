/*
 * Hosts the member sales list and its search bar, and keeps one PostSearchBean as the filter they
 * share. onInitBundle creates an empty filter, and initListeners binds both views.
 * afterViewCreated hands the filter to the list, which starts the first load. initData wires the
 * search bar so that each change replaces the filter and reloads the list. The code relies on
 * initListeners running before afterViewCreated and initData, because both use the views it binds.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.huiyuanxl_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.main_ywy.page_ywymy.huiyuanxl_ywy.view.HuiyuanListView;
import com.ralvotro.ytt.main_ywy.page_ywymy.xiaoliang_ywy.view.XliangSearchView;
import com.ralvotro.ytt.tools.EventListener;

/**
 * Member sales screen: what each customer bought in a period; the search bar's keyword and dates
 * reload the list.
 */
public class HuiyuanXliangActivity extends BaseXActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, HuiyuanXliangActivity.class));
    }

    private HuiyuanListView listView;
    private XliangSearchView searchView;
    private PostSearchBean searchBean;

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTitle("会员销量");
        searchBean = new PostSearchBean();
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // setSearchBean reloads from the first page, so this call is the first load.
        listView.setSearchBean(searchBean);
    }

    @Override
    protected void initData() {
        super.initData();
        searchView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventCode, Object... params) {
                // The search bar's first event argument is taken as the new filter; the event code
                // is not checked.
                searchBean = (PostSearchBean) params[0];
                listView.setSearchBean(searchBean);
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        this.listView = (HuiyuanListView) findViewById(R.id.hyx_list_view);
        this.searchView = (XliangSearchView) findViewById(R.id.hyx_search_view);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_huiyuan_xliang;
    }
}
