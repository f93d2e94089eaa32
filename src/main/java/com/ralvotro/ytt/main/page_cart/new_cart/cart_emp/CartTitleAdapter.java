/*
 * Draws each recommendation tab title. The tab whose isChack flag is set gets color C7 on
 * bg_card_c1_3dp, and every other tab gets color C2 on bg_card_c7_3dp. CartRecommendFragment sets
 * the flags before it calls notifyDataSetChanged, so this adapter keeps no selection state of its
 * own.
 */
package com.ralvotro.ytt.main.page_cart.new_cart.cart_emp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.cart_bean.CartButTitleInfo;

import java.util.List;

public class CartTitleAdapter extends BaseQuickAdapter<CartButTitleInfo, BaseViewHolder> {
    public CartTitleAdapter(List<CartButTitleInfo> data) {
        super(R.layout.item_view_cart_bt_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartButTitleInfo item) {
        helper.setText(R.id.re_hbt_txt, item.title);
            if (item.isChack) {
                helper.setTextColor(R.id.re_hbt_txt, getContext().getColor(R.color.C7));
                helper.setBackgroundRes(R.id.re_hbt_txt, R.drawable.bg_card_c1_3dp);
            } else {
                helper.setTextColor(R.id.re_hbt_txt, getContext().getColor(R.color.C2));
                helper.setBackgroundRes(R.id.re_hbt_txt, R.drawable.bg_card_c7_3dp);
            }
    }
}
