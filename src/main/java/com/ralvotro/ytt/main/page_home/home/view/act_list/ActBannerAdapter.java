/*
 * Pages a list of goods through a banner, one four-column grid of goods per page. HomeActView and
 * ActTitleAdapter split the goods into chunks, and each chunk is wrapped in a BannerActBean.
 * onCreateHolder inflates a page layout that holds a RecyclerView. onBindView passes the page's
 * chunk to loadGoods, which builds an ActGoodsAdapter sized from the page's measured height.
 */
package com.ralvotro.ytt.main.page_home.home.view.act_list;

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
import com.ralvotro.ytt.bean.home_bean.BannerActBean;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ActBannerAdapter extends BannerAdapter<BannerActBean, ActBannerAdapter.ViewHolder> {


    public ActBannerAdapter(List<BannerActBean> list) {
        super(list);
    }

    /**
     * Every bind builds a fresh grid adapter for the page, so a recycled holder never keeps the
     * goods of the page it showed before.
     */
    @Override
    public void onBindView(ViewHolder holder, BannerActBean data, int position, int size) {
        loadGoods(holder.itemView.getContext(),holder.recyclerView,data.list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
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
     * Adapter, layout manager and height are all set inside one posted runnable, so the grid is
     * configured only after the page has its measured height.
     */
    private void loadGoods(final Context context, final RecyclerView recyclerView, final List<HomeXGoods> goods) {
        // Wait for layout so the page height is known before sizing the goods items
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                final int height = recyclerView.getHeight();

                // The whole page height is passed on, and ActGoodsAdapter halves it for each row:
                // a 400 px page gives 200 px cells.
                BaseQuickAdapter<HomeXGoods, BaseViewHolder> adapter = new ActGoodsAdapter(goods,height);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                // With nested scrolling off, the grid takes no part in the scrolling of the views
                // around it.
                recyclerView.setNestedScrollingEnabled(false);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {

                    }
                });
            }
        });

    }
}
