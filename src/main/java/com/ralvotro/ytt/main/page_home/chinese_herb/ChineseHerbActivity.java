/*
 * Chinese herb area screen built on ChRootListView. initListeners binds the list and starts its
 * first load. initData adds one child-click handler that tells its targets apart by view id:
 * chr_add opens GoodsAddPop for the item, and chr_lyout opens the goods detail page. Both branches
 * refuse items whose goods id is 0, showing a toast that no goods information was found.
 */
package com.ralvotro.ytt.main.page_home.chinese_herb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.main.page_home.chinese_herb.view.ChRootListView;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsAddPop;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import toast.ToastUtil;

public class ChineseHerbActivity extends BaseXActivity {

    private ChRootListView rootListView;

    public static void start(Context context) {
        Intent in = new Intent(context, ChineseHerbActivity.class);
        context.startActivity(in);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chainese_herb;
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("中药专区");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        rootListView = findViewById(R.id.ch_root_view);
        rootListView.reload();
    }

    @Override
    protected void initData() {
        super.initData();
        // This is a child-click listener, so only child views registered as clickable in the
        // list's adapter reach it. Clicks on other views are not handled here.
        rootListView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every adapter item is a Goods instance.
                final Goods goods = (Goods) rootListView.getAdapter().getData().get(position);
                int selectId  = view.getId();
                if (selectId == R.id.chr_add) {
                    // An id of 0 stops before the popup is built, so GoodsAddPop.buildBean never
                    // sees that item.
                    if (goods.getId() == 0) {
                        ToastUtil.show(ChineseHerbActivity.this, "未查询到商品信息");
                        return;
                    }
                    GoodsAddPop pop = new GoodsAddPop(ChineseHerbActivity.this,
                            GoodsAddPop.buildBean(goods));
                    pop.showPopup();
                } else if (selectId == R.id.chr_lyout) {
                    if (goods.getId() == 0) {
                        ToastUtil.show(ChineseHerbActivity.this, "未查询到商品信息");
                        return;
                    }
                    // Uses the same id-0 check as the add branch before opening the detail page by
                    // goods id.
                    GoodsDetailActivity.start(ChineseHerbActivity.this, goods.getId());
                }
            }
        });
    }
}
