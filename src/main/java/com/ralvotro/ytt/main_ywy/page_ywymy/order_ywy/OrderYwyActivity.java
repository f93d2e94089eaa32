/*
 * Builds the customer order tabs from TABS, gives every tab the same filter, and can open on a
 * chosen tab. The two start overloads set different extras. The first sets only the tab name, so
 * the filter stays empty. The second sets only the filter, so no tab is selected by name.
 * onInitBundle reads both extras, and afterViewCreated builds the tabs from them.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.order_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.base.xxbase.xx_tabs.XXTabsPagerView;
import com.ralvotro.ytt.bean.base.XXTabBean;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders of the salesman's customers, one tab per order state. It opens on the tab named by the
 * "tab" extra, and a PostSearchBean extra filters every tab.
 */
public class OrderYwyActivity extends BaseXActivity {

    /** Tab names; the list view sends a tab's index as the order status. */
    public static final String[] TABS = {"全部", "待付款", "待完成", "已完成"};

    private XXTabsPagerView tabsView;
    /**
     * Null unless the activity was started with the tab-name overload.
     */
    private String tabName;
    private PostSearchBean searchBean;

    public static void start(Context context, String tabName) {
        Intent intent = new Intent(context, OrderYwyActivity.class);
        intent.putExtra("tab", tabName);
        context.startActivity(intent);
    }

    public static void start(Context context, PostSearchBean searchBean) {
        Intent intent = new Intent(context, OrderYwyActivity.class);
        intent.putExtra("search", searchBean);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTitle("客户订单");
        tabName = getIntent().getStringExtra("tab");
        searchBean = (PostSearchBean) getIntent().getSerializableExtra("search");
        // A launch without a filter gets an empty one, so the tabs never receive null.
        if (searchBean == null) {
            searchBean = new PostSearchBean();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        tabsView = (XXTabsPagerView) findViewById(R.id.ory_tabs_view);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        List<XXTabBean> tabs = new ArrayList<>();
        for (String name : TABS) {
            XXTabBean tab = new XXTabBean(name);
            // Every tab is given this same instance rather than its own filter.
            tab.data = searchBean;
            tabs.add(tab);
        }
        tabsView.setYwyData(tabs);
        // Selection is skipped when no name was passed; a name not in TABS is left to
        // selectTabByName.
        if (tabName != null) {
            tabsView.selectTabByName(tabName);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_ywy;
    }
}
