/*
 * Pages the goods of the Bp section through a banner, one four-column grid per page. HomeBpView
 * chunks the goods into BannerBpBean pages. onCreateHolder inflates the page layout with its
 * RecyclerView, and onBindView passes the page's chunk to loadGoods. loadGoods builds a
 * BpGoodsAdapter sized from the page height once layout has run.
 */
package com.ralvotro.ytt.main.page_home.home.view.baopin_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.BannerBpBean;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BpBannerAdapter extends BannerAdapter<BannerBpBean, BpBannerAdapter.ViewHolder> {


    public BpBannerAdapter(List<BannerBpBean> datas) {
        super(datas);
    }

    /**
     * A new grid adapter per bind keeps a recycled page from showing another chunk's goods.
     */
    @Override
    public void onBindView(BpBannerAdapter.ViewHolder holder, BannerBpBean data, int position, int size) {
        loadGoods(holder.itemView.getContext(), holder.recyclerView, data.list);

    }

    @NonNull
    @Override
    public BpBannerAdapter.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_home_banner_goods, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public ViewHolder(@NonNull View view) {
            super(view);
            recyclerView = view.findViewById(R.id.banner_goods_re);

        }
    }


    /**
     * No item click listener is set here; taps are handled by the listener on each cell in
     * BpGoodsAdapter.
     */
    private void loadGoods(final Context context, final RecyclerView recyclerView, final List<HomeXGoods> goods) {
        // Wait for layout so the page height is known before sizing the goods items
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                final int height = recyclerView.getHeight();

                // The full page height goes on unchanged because BpGoodsAdapter uses it as the
                // height of its single row: a 300 px page gives 300 px cells.
                BaseQuickAdapter<HomeXGoods, BaseViewHolder> adapter = new BpGoodsAdapter(goods, height);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                recyclerView.setNestedScrollingEnabled(false);
            }
        });

    }

}
