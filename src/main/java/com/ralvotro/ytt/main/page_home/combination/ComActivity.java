/*
 * Shows a screen listing goods packs. The ComListView in the layout loads its own pages, and
 * tapping the add control on a row opens a ComAddPop for that row's ComBean. initListeners must
 * run before initData, because initData reads listView, which is only assigned in initListeners.
 */
package com.ralvotro.ytt.main.page_home.combination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.home_bean.ComBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ComActivity extends BaseXActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ComActivity.class));
    }

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTopVisible(true);
        setTitle("");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_com;
    }

    private ComListView listView;

    @Override
    protected void initListeners() {
        super.initListeners();
        listView = findViewById(R.id.con_list_view);
        // Starts the first page load as soon as the view is found; later pages come from the list
        // view's own paging.
        listView.reload();
    }

    @Override
    protected void initData() {
        super.initData();
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.re_com_add) {
                    //加入购物车
                    ComBean comBean = (ComBean) listView.getAdapter().getData().get(position);
                    new ComAddPop(ComActivity.this, comBean).showPopup();
                }
            }
        });
    }
}
