/*
 * Opens a goods-showcase screen whose only content is a ShowListView. The activity builds a
 * GoodsWords query with customizedLabel set to 54 and hands it to the list view, which then loads
 * its own pages.
 */
package com.ralvotro.ytt.main.page_home.show_goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.common.GoodsWords;

public class ShowGoodsActivity extends BaseXActivity {


    public static void start(Context context) {
        Intent intent = new Intent(context, ShowGoodsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("");

    }


    @Override
    protected void initData() {
        super.initData();
    }

    private ShowListView showListView;

    @Override
    protected void initListeners() {
        super.initListeners();


        // Handing the query to setData makes the list reload at once, so the view must be found
        // first.
        showListView = findViewById(R.id.show_list_view);

        // Only customizedLabel is set. Every other GoodsWords field keeps its default and goes
        // into both requests ShowListView makes.
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.customizedLabel = 54;

        showListView.setData(goodsWords);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_show_goods;
    }
}
