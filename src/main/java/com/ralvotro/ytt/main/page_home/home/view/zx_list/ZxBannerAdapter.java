/*
 * Adapts carousel pages for the home goods section. Each BannerZxBean page inflates a layout that
 * holds a RecyclerView, and binding fills that RecyclerView with a four-column grid of the page's
 * goods through ZxGoodsAdapter. The grid is built only after the RecyclerView has been laid out,
 * so its measured height can be passed down as the height of each cell.
 */
package com.ralvotro.ytt.main.page_home.home.view.zx_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.BannerZxBean;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 专区-商品
 */
public class ZxBannerAdapter extends BannerAdapter<BannerZxBean, ZxBannerAdapter.ZxBannerHolder> {
    class ZxBannerHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;//专卖专区-商品List

        public ZxBannerHolder(View v) {
            super(v);
            recyclerView = v.findViewById(R.id.banner_goods_re);
        }
    }

    public ZxBannerAdapter(List<BannerZxBean> datas) {
        super(datas);
    }

    @Override
    public ZxBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_goods, parent, false);
        return new ZxBannerHolder(holder);
    }

    @Override
    public void onBindView(ZxBannerHolder holder, BannerZxBean data, int position, int size) {
        setupGoodsList(holder.itemView.getContext(), holder.recyclerView, data.list);
    }

    private void setupGoodsList(Context context, RecyclerView recyclerView, List<HomeXGoods> goodsList) {
        // Posting defers the work until after layout. Before layout, getHeight returns 0, and
        // ZxGoodsAdapter would then set every cell to zero height.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int itemHeight = recyclerView.getHeight();
                // A new adapter is created on each bind, so a recycled page never shows another
                // page's goods.
                ZxGoodsAdapter adapter = new ZxGoodsAdapter(goodsList, itemHeight);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                recyclerView.setNestedScrollingEnabled(false);
            }
        });
    }
}
