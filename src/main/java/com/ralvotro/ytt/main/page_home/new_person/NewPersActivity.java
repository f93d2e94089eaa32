/*
 * Hosts a PersListView of goods under a top bar and sends taps on views inside each item to
 * GoodsActions. initListeners finds the list and starts its first load. initData then attaches the
 * child-click handler, so it relies on listView already being assigned.
 */
package com.ralvotro.ytt.main.page_home.new_person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsActions;

public class NewPersActivity extends BaseXActivity {
    private PersListView listView;

    public static void start(Context context){
        Intent intent = new Intent(context,NewPersActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTopVisible(true);
        setTitle("");
    }

    @Override
    protected void initData() {
        super.initData();
        // This handler fires for taps on child views inside an item, not whole-item taps; the
        // tapped view is passed on together with the item.
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is untyped here, so the element at the tapped position is
                // cast to Goods.
                Goods goods = (Goods) listView.getAdapter().getData().get(position);
                GoodsActions.onGoodsClick(NewPersActivity.this,view,goods);
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView = findViewById(R.id.pers_list_view);
        // The first load starts as soon as the view is found, before the click handler is attached
        // in initData.
        listView.reload();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_pers;
    }
}
