/*
 * Binds each CartGoods of a bundle to one row of the re_cart_bao layout: label tabs, thumbnail,
 * name, manufacturer, specification, expiry and production dates, price and purchase amount.
 * convert delegates all of this to bindGoodsView.
 */
package com.ralvotro.ytt.main.page_cart.new_cart.cart_view;

import android.text.TextUtils;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.cart_bean.CartGoods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.item.GoodsTabsView;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CartGoodsAdapter extends BaseQuickAdapter<CartGoods, BaseViewHolder> {
    public CartGoodsAdapter(List<CartGoods> data) {
        super(R.layout.re_cart_bao, data);
    }


    private void bindGoodsView(BaseViewHolder helper, CartGoods item) {

        GoodsTabsView tabsView = helper.getView(R.id.cb_cart_tabs);
        // Each label contributes its type, turned into a string. When labels are null the list
        // stays empty, and setTabs is still called for every row.
        List<String> tabs = new ArrayList<>();
        if (item.getGoodsLabels() != null) {
            for (CartGoods.GoodsLabelsBean bean : item.getGoodsLabels()) {
                tabs.add("" + bean.getType());
            }
        }
        tabsView.setTabs(tabs);
        ImageUtils.loadImageDefault(helper.getView(R.id.cb_iv_img), item.getThumbnail());

        helper.setText(R.id.cb_tv_name, item.getName());

        helper.setText(R.id.cb_tv_company, "厂家:" + item.getManufacturerName());

        helper.setText(R.id.cb_tv_model, "规格:" + item.getSpecification());

        // An empty or null date falls back to a placeholder text instead of showing the bare
        // prefix.
        helper.setText(R.id.cb_tv_date, TextUtils.isEmpty(item.getExpirationDate()) ? "效期：无" : "效期：" + item.getExpirationDate());

        helper.setText(R.id.cb_tv_scrq, TextUtils.isEmpty(item.getProductionDate())?"生产日期：无":"生产日期："+item.getProductionDate());
        // The price is taken for the item's temporary cart number, so it follows the edited
        // quantity.
        helper.setText(R.id.cb_tv_price, MoneyFormatter.formatPrice(item.getNumPrice(item.getCartTempNumber())));


        helper.setText(R.id.cb_tv_xg, "购买量: " + item.getFixed_buy());

    }
    @Override
    protected void convert(BaseViewHolder helper, CartGoods item) {
        bindGoodsView(helper,item);
    }

}
