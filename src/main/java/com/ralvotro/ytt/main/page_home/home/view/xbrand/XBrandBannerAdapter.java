/*
 * Banner adapter whose pages each hold a list of activity titles, shown as a vertical list by
 * XBrandAdapter. Holders are inflated from the banner goods layout without attaching to the
 * parent. Each bind hands that page's titles to the page's inner RecyclerView.
 */
package com.ralvotro.ytt.main.page_home.home.view.xbrand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.BannerXBendBean;
import com.ralvotro.ytt.bean.home_bean.HomeXActTitle;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class XBrandBannerAdapter extends BannerAdapter<BannerXBendBean, XBrandBannerAdapter.XBrandBannerHolder> {
    public XBrandBannerAdapter(List<BannerXBendBean> data) {
        super(data);
    }

    @Override
    public XBrandBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_goods, parent, false);
        return new XBrandBannerHolder(inflate);
    }

    // 具体的goodsList中展示的商品
    private void setupGoodsList(Context context, RecyclerView goodsList, List<HomeXActTitle> items) {
        // Setup is posted to the list's message queue, so it runs after the current bind pass.
        // Each bind creates a fresh XBrandAdapter for the page shown.
        goodsList.post(new Runnable() {
            @Override
            public void run() {
                goodsList.getHeight();
                XBrandAdapter goodsAdapter = new XBrandAdapter(items);
                goodsList.setAdapter(goodsAdapter);
                goodsList.setLayoutManager(new LinearLayoutManager(context));
                // Nested scrolling is off, so the inner list does not take part in nested
                // scrolling with its parents.
                goodsList.setNestedScrollingEnabled(false);
            }
        });
    }

    @Override
    public void onBindView(XBrandBannerHolder holder, BannerXBendBean data, int position, int size) {
        setupGoodsList(holder.itemView.getContext(), holder.goodsList, data.list);
    }

    class XBrandBannerHolder extends RecyclerView.ViewHolder {
        RecyclerView goodsList;

        public XBrandBannerHolder(View view) {
            super(view);
            // The inner list that each bind fills with the page's titles.
            goodsList = view.findViewById(R.id.banner_goods_re);
        }

    }
}
