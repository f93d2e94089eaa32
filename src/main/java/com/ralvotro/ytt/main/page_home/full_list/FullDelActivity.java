/*
 * Shows the goods of one list entry. start puts a FullListBean into the intent under the key
 * "FullListBean", and onInitBundle reads it back. initListeners then binds the list view to that
 * entry and fills in the title, time range and description. Taps on item children pass the Goods
 * at that position to GoodsActions.onGoodsClick.
 */
package com.ralvotro.ytt.main.page_home.full_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.FullListBean;
import com.ralvotro.ytt.main.page_home.full_list.view.FullDelListView;
import com.ralvotro.ytt.tools.TimeUtils;
import com.ralvotro.ytt.tools.item.GoodsActions;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FullDelActivity extends BaseXActivity {
    private FullDelListView listView;
    private TextView timeView;
    private TextView msgView;
    private FullListBean bean;

    public static void start(Context context, FullListBean bean) {
        Intent intent = new Intent(context, FullDelActivity.class);
        intent.putExtra("FullListBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTopVisible(true);
        // The key must match the one used in start; if the screen is opened without that extra,
        // bean is null.
        bean = (FullListBean) getIntent().getSerializableExtra("FullListBean");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_full_del;
    }

    @Override
    protected void initData() {
        super.initData();
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods bean = (Goods) listView.getAdapter().getData().get(position);
                GoodsActions.onGoodsClick(FullDelActivity.this, view, bean);
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView = findViewById(R.id.fuld_list_view);
        timeView = findViewById(R.id.fh_time);
        msgView = findViewById(R.id.fh_msg);

        // setIds also starts the first load, so the list begins fetching as soon as the views are
        // found. Any exception thrown in this block is caught and ignored, which leaves the fields
        // after the failing line unset.
        try {
            listView.setIds(bean);
            setTitle(bean.name);
            // Joins the two formatted timestamps with " - " between them, start first and end
            // second.
            timeView.setText("" + TimeUtils.formatTime(bean.start_time) + " - " + TimeUtils.formatTime(bean.end_time));
            msgView.setText(bean.describe);
        } catch (Exception e) {
        }
    }
}
