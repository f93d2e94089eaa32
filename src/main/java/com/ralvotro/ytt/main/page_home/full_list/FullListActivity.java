/*
 * Lists FullListBean entries and opens FullDelActivity for the entry whose go button is tapped.
 * The list view is found and reloaded in initListeners, and initData attaches the click handler to
 * its adapter.
 */
package com.ralvotro.ytt.main.page_home.full_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.home_bean.FullListBean;
import com.ralvotro.ytt.main.page_home.full_list.view.FullListView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FullListActivity extends BaseXActivity {
    private FullListView listView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FullListActivity.class));
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTopVisible(true);
        setTitle("");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_full_list;
    }

    @Override
    protected void initData() {
        super.initData();
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on other child views of the row are ignored; only the view with id
                // re_fl_go opens the detail screen for that position.
                if (view.getId() == R.id.re_fl_go) {
                    FullListBean bean = (FullListBean) listView.getAdapter().getData().get(position);
                    FullDelActivity.start(FullListActivity.this, bean);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView = findViewById(R.id.full_list_view);
        // Loading starts here, right after the view is found, since nothing else on this screen
        // calls reload.
        listView.reload();
    }
}
