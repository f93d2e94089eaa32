/*
 * Binds one activity title per row inside a banner page. Each row has a header image that routes
 * by the title's target type and URL, and two goods slots filled from the first two goods in the
 * title's list. Each slot shows image, name and price and opens the goods detail screen on tap. A
 * slot with no goods is made invisible but keeps its space. bindPrice chooses between the
 * formatted price and a review label, and shows a crossed price only when it is higher than a real
 * sale price.
 */
package com.ralvotro.ytt.main.page_home.home.view.xbrand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeXActTitle;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;

/***
 * XBrand 的适配器
 */
public class XBrandAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<HomeXActTitle, BaseViewHolder> {
    int index = 0;

    public XBrandAdapter(List<HomeXActTitle> data) {
        super(R.layout.view_home_xbrand_item, data);
        index = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeXActTitle actTitle) {
        // 第一项隐藏顶部区域
        holder.setGone(R.id.re_top, holder.getLayoutPosition() != 0);
        holder.addOnClickListener(R.id.view_xbrand_img,R.id.view_xbrand_lyout1,R.id.view_xbrand_lyout2);
        ImageUtils.loadOrClear(holder.getView(R.id.view_xbrand_img), actTitle.img);

        // Attached on every bind, so a recycled row always routes to the title it currently shows.
        holder.getView(R.id.view_xbrand_img).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                UrlRouter.openByType(XBrandAdapter.this.getContext(), actTitle.target_type, actTitle.url);
            }
        });


        // 左边商品的显示
        if (!CollectionUtils.isEmpty(actTitle.list)) {
            // The left slot takes the first goods; an empty or null list leaves it invisible.
            bindLeftGoods(holder, actTitle.list.get(0));
        } else {
            bindLeftGoods(holder, null);
        }

        // 绑定右边商品的显示
        if (!CollectionUtils.isEmpty(actTitle.list) && actTitle.list.size() > 1) {
            // The right slot needs at least two goods; with only one, just the left slot is shown.
            bindRightGoods(holder, actTitle.list.get(1));
        } else {
            bindRightGoods(holder, null);
        }
    }

    /**
     * 绑定左边的商品显示
     */
    private void bindLeftGoods(BaseViewHolder holder, HomeXGoods goods) {
        LinearLayout layout=holder.getView(R.id.view_xbrand_lyout1);
        ImageView img=holder.getView(R.id.view_xbrand_img1);
        TextView name=holder.getView(R.id.view_xbrand_name1);
        TextView price=holder.getView(R.id.view_xbrand_price1);
        TextView old_price=holder.getView(R.id.view_xbrand_yprice1);
        if (goods == null) {
            // INVISIBLE rather than GONE keeps the slot's space in the row.
            layout.setVisibility(View.INVISIBLE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(img, goods.pic);
        name.setText(goods.name);
        bindPrice(goods, price, old_price);

        // 绑定跳转
        layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                GoodsDetailActivity.start(XBrandAdapter.this.getContext(), goods.id);
            }
        });
    }

    /**
     * 绑定右边的商品显示
     */
    private void bindRightGoods(BaseViewHolder holder, HomeXGoods goods) {
        LinearLayout layout=holder.getView(R.id.view_xbrand_lyout2);
        ImageView img=holder.getView(R.id.view_xbrand_img2);
        TextView name=holder.getView(R.id.view_xbrand_name2);
        TextView price=holder.getView(R.id.view_xbrand_price2);
        TextView old_price=holder.getView(R.id.view_xbrand_yprice2);

        if (goods == null) {
            layout.setVisibility(View.INVISIBLE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(img, goods.pic);
        name.setText(goods.name);
        bindPrice(goods, price, old_price);

        // 绑定跳转
        layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                GoodsDetailActivity.start(XBrandAdapter.this.getContext(), goods.id);
            }
        });
    }

    /**
     * 绑定价格
     */
    public void bindPrice(HomeXGoods goods, TextView price, TextView oldPrice) {
        // Both prices default to 0, and parsing stops at the first failure. A bad price therefore
        // leaves both at 0, and a bad crossed price leaves only that one at 0.
        double goodPrice = 0;
        double goodCrossedPrice = 0;
        try {
            goodPrice = Double.parseDouble(goods.price);
            goodCrossedPrice = Double.parseDouble(goods.crossed_price);
        } catch (Exception ignore) {
        }

        // When pricing is not enabled, a fixed review-status label is shown instead of a number.
        if (goods.priceEnable) {
            price.setText(MoneyFormatter.formatYuan(goodPrice));
        } else {
            price.setText("审核中");
        }
        // The crossed price needs pricing enabled, a sale price above 0.009 and a crossed price
        // higher than the sale price. Example: price 12.5 with crossed price 15 shows both. Price
        // 15 with crossed price 12.5, or a price of 0, hides the crossed price.
        if (goods.priceEnable && goodPrice > 0.009 && goodCrossedPrice > goodPrice) {
            oldPrice.setText(MoneyFormatter.formatYuan(goodCrossedPrice));
            oldPrice.getPaint().setFlags(16);
            oldPrice.setVisibility(View.VISIBLE);
        } else {
            oldPrice.setVisibility(View.GONE);
        }
    }
}
