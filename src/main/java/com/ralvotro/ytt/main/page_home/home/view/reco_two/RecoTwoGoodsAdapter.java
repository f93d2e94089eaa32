/*
 * Binds one goods cell in the nested two-column grid: image, name, specification, the current
 * price or a pending-review label, and an optional struck-through crossed price. The price rules
 * match createGoodsView in RecoAdapter.
 */
package com.ralvotro.ytt.main.page_home.home.view.reco_two;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecoTwoGoodsAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    public RecoTwoGoodsAdapter(List<HomeXGoods> data) {
        super(R.layout.re_reco_two_items, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeXGoods homeList) {
        ImageView img = holder.getView(R.id.re_rco_img);
        ImageUtils.loadImage(img,homeList.pic);
        holder.setText(R.id.re_rco_name,homeList.name);
        holder.setText(R.id.re_rco_des,homeList.specification);
        double r_price = 0.0;
        double p_price = 0.0;
        // If price fails to parse, both values stay 0.0. If only crossed_price fails, the crossed
        // value stays 0.0, which hides the struck line.
        try {
            r_price = Double.parseDouble(homeList.price);
            p_price = Double.parseDouble(homeList.crossed_price);
        }catch (Exception e){}
        // ① 主价格
        if (homeList.priceEnable) {
            holder.setText(R.id.re_rco_price, MoneyFormatter.formatYuan(r_price));
        } else {
            holder.setText(R.id.re_rco_price, "审核中");
        }

        // ② 划线价：仅 enable 且 crossed>price 且 price>0.009 才显示
        if (homeList.priceEnable
                && r_price > 0.009
                && p_price > r_price) {
            // Example: a price of "5" and a crossed price of "8" with priceEnable show both; a
            // crossed price of "5" equals the price and is hidden.
            holder.setText(R.id.re_rco_price_0, MoneyFormatter.formatYuan(p_price));
            TextView price_old = holder.getView(R.id.re_rco_price_0);
            // setFlags replaces the paint's whole flag set with strike-through alone.
            price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.setVisible(R.id.re_rco_price_0,true);
        } else {

            // Hidden explicitly because holders are reused, and a previous item may have made this
            // view visible.
            holder.setVisible(R.id.re_rco_price_0,false);
        }
    }
}
