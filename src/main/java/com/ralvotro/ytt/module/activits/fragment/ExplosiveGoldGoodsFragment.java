/*
 * Shows the goods list inside ExplosiveGoldActivity. The fragment keeps no filter of its own:
 * retryLoad reads the activity's GoodsWords each time and passes it to GoodsListView, so calling
 * it again after those words change reloads with them. Taps on a row's child views go to
 * GoodsActions with the goods at that position.
 */
package com.ralvotro.ytt.module.activits.fragment;

import android.os.Bundle;
import android.view.View;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.main.page_home.goods_list.view.GoodsListView;
import com.ralvotro.ytt.module.activits.ExplosiveGoldActivity;
import com.ralvotro.ytt.tools.item.GoodsActions;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 爆金币商品: the goods list of ExplosiveGoldActivity, filtered by the activity's GoodsWords
 * (column type 8, keyword, sort).
 */
public class ExplosiveGoldGoodsFragment extends BaseFragment {

    /**
     * The arguments bundle is empty; everything the list needs comes from the hosting activity.
     */
    public static ExplosiveGoldGoodsFragment newInstance() {
        Bundle bundle = new Bundle();
        ExplosiveGoldGoodsFragment fragment = new ExplosiveGoldGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private GoodsListView goodsListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_explosive_gold_goods;
    }

    @Override
    protected void initViews() {
        super.initViews();
        goodsListView = findView(R.id.goods_list_view);
        // The first load runs as soon as the list view has been found.
        retryLoad();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        goodsListView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is read at click time, so the position maps to the goods
                // shown now, even after a reload.
                Goods goods = (Goods) goodsListView.getAdapter().getData().get(position);
                GoodsActions.onGoodsClick(getContext(), view, goods);
            }
        });
    }

    /**
     * Reloads from the first page with the activity's current words.
     */
    public void retryLoad() {
        // Does nothing before initViews has found the list, or under any other host activity.
        if (goodsListView != null && getActivity() instanceof ExplosiveGoldActivity) {
            goodsListView.setData(((ExplosiveGoldActivity) getActivity()).getGoodsWords());
        }
    }
}
