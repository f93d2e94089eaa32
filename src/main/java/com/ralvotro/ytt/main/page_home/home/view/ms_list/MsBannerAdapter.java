/*
 * Turns each BannerMsBean page into a banner slide that holds a four-column grid of that page's
 * goods. onCreateHolder inflates the slide layout, and onBindView builds a fresh MsGoodsAdapter
 * for the page's list on every bind. A tap on any product opens SeckillActivity rather than a
 * screen for that product.
 */
package com.ralvotro.ytt.main.page_home.home.view.ms_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.BannerMsBean;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.ralvotro.ytt.module.activits.SeckillActivity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 秒杀banner适配器
 **/
public class MsBannerAdapter extends BannerAdapter<BannerMsBean, MsBannerAdapter.BannerGoodsHolder> {
    public MsBannerAdapter(List<BannerMsBean> datas) {
        super(datas);
    }

    /**
     * Holds the inner RecyclerView that shows one page's goods.
     */
    class BannerGoodsHolder extends RecyclerView.ViewHolder{
        RecyclerView goodsRecycler;
        public BannerGoodsHolder(View view){
            super(view);
            goodsRecycler= view.findViewById(R.id.banner_goods_re);
        }
    }

    private void bindGoodsList(Context context, RecyclerView goodsRecycler, List<HomeXGoods> goods)
    {
        BaseQuickAdapter<HomeXGoods, BaseViewHolder>
                adapter = new MsGoodsAdapter(goods);
        goodsRecycler.setAdapter(adapter);
        // Four columns match the groups of four built by HomeMsView, so a full page fills exactly
        // one row.
        goodsRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        // With nested scrolling off, the inner grid does not join nested scrolling with the
        // enclosing page.
        goodsRecycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped position is ignored; every item leads to the same screen.
                SeckillActivity.start(context);

            }
        });
    }

    @Override
    public void onBindView(BannerGoodsHolder holder, BannerMsBean data, int position, int size) {
        Context context = holder.itemView.getContext();
        bindGoodsList(context, holder.goodsRecycler, data.list);

    }

    @Override
    public BannerGoodsHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerGoodsHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_home_banner_goods, parent, false));
    }
}
