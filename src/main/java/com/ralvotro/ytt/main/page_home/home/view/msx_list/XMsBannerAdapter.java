/*
 * Builds one banner slide per BannerXMsBean page, each showing that page's goods in a four-column
 * grid. onCreateHolder inflates the slide layout, and each onBindView creates a new
 * XMsGoodsAdapter for the page's list. Tapping any product opens the fixed special-district route
 * through UrlRouter, whatever item was tapped.
 */
package com.ralvotro.ytt.main.page_home.home.view.msx_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.BannerXMsBean;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.ralvotro.ytt.tools.UrlRouter;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 秒杀banner适配器
 **/
public class XMsBannerAdapter extends BannerAdapter<BannerXMsBean, XMsBannerAdapter.XBannerGoodsHolder> {
    public XMsBannerAdapter(List<BannerXMsBean> datas) {
        super(datas);
    }

    /**
     * Keeps the inner RecyclerView that lists one page's goods.
     */
    class XBannerGoodsHolder extends RecyclerView.ViewHolder{
        RecyclerView goodsRecycler;
        public XBannerGoodsHolder(View view){
            super(view);
            goodsRecycler= view.findViewById(R.id.banner_goods_re);
        }
    }

    private void bindGoodsList(Context context, RecyclerView goodsRecycler, List<HomeXGoods> goods)
    {
        BaseQuickAdapter<HomeXGoods, BaseViewHolder>
                adapter = new XMsGoodsAdapter(goods);
        goodsRecycler.setAdapter(adapter);
        // Four columns match the four-item groups made by HomeXMsView, so a full page fills
        // exactly one row.
        goodsRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        // Nested scrolling is turned off so the inner grid does not take part in nested scrolling
        // with the enclosing page.
        goodsRecycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Position is not used; every product opens the same route with type 5.
                UrlRouter.openByType(context,5,"/specialDistrictList?id=32");

            }
        });
    }

    @Override
    public void onBindView(XBannerGoodsHolder holder, BannerXMsBean data, int position, int size) {
        Context context = holder.itemView.getContext();
        bindGoodsList(context, holder.goodsRecycler, data.list);

    }

    @Override
    public XBannerGoodsHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new XBannerGoodsHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_home_banner_goods, parent, false));
    }
}
