/*
 * Shows a goods list screen. initListeners looks up the list view. afterViewCreated fills it by
 * passing a GoodsWords query whose column type and label are both 15. Item child clicks pass the
 * tapped Goods to GoodsActions.onGoodsClick.
 */
package com.ralvotro.ytt.main.page_home.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.main.page_home.goods_list.view.GoodsAutoListView;
import com.ralvotro.ytt.tools.item.GoodsActions;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ExcListActivity extends BaseXActivity {
    private GoodsAutoListView listView;
    private GoodsWords goodsWords;

    /**
     * Opens the screen with no extras, because the list query is fixed in afterViewCreated rather
     * than passed in.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ExcListActivity.class));
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("");
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // listView must already have been assigned by initListeners at this point, or setData
        // would be called on null.
        goodsWords = new GoodsWords();
        goodsWords.columnType=15;
        goodsWords.customizedLabel=15;
        listView.setData(goodsWords);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_exc_list;
    }

    @Override
    protected void initData() {
        super.initData();
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so this cast holds only while
                // the adapter is filled with Goods.
                Goods bean = (Goods) listView.getAdapter().getData().get(position);
                GoodsActions.onGoodsClick(ExcListActivity.this, view, bean);
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView = findViewById(R.id.exc_goods_view);
    }
}
