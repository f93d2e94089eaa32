/*
 * Commission list for goods, filtered by name. One PostSearchBean lives for the whole screen. It
 * is created in onInitBundle and first handed to TichengListView in afterViewCreated. Each text
 * from EdtYwySearchView is then written into its goods_name before the bean is handed over again,
 * which reloads the list.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.ticheng_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.main_ywy.page_view.EdtYwySearchView;
import com.ralvotro.ytt.main_ywy.page_ywymy.ticheng_ywy.view.TichengListView;
import com.ralvotro.ytt.tools.EventListener;

/**
 * Goods commission screen: a goods-name search over the commission list; each search reloads it.
 */
public class TichengActivity extends BaseXActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, TichengActivity.class));
    }

    private TichengListView listView;
    private EdtYwySearchView searchView;
    private PostSearchBean searchBean;

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTitle("商品提成");
        searchBean = new PostSearchBean();
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        listView.setSearchBean(searchBean);
    }

    @Override
    protected void initData() {
        super.initData();
        searchView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventCode, Object... params) {
                // The same bean is edited in place, so every other field it holds carries over
                // between searches and only goods_name changes. params[0] must be a String.
                searchBean.goods_name = (String) params[0];
                listView.setSearchBean(searchBean);
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        this.listView = (TichengListView) findViewById(R.id.tic_list_view);
        this.searchView = (EdtYwySearchView) findViewById(R.id.tic_search_view);
        // Set once the view is found, since the search view is looked up only here.
        this.searchView.setHint("请输入商品名称");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ticheng;
    }
}
