/*
 * Binds each gift to a row with its picture, name, "x" count, price in yuan and a check icon.
 * Tapping the icon asks CartGiftPoolRefresher to toggle that gift rather than changing the bean
 * here.
 */
package com.ralvotro.ytt.main.page_cart.new_cart.cart_view;

import android.view.View;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.cart_bean.CartZhInfoBean;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

import cart.adapter.CartGiftPoolRefresher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CartZhInfoAdapter extends BaseQuickAdapter<CartZhInfoBean, BaseViewHolder> {

    public CartZhInfoAdapter(List<CartZhInfoBean> data) {
        super(R.layout.item_cart_goods_new_zh_zp_lyout_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartZhInfoBean item) {

        ImageUtils.loadImageDefault(helper.getView(R.id.cart_zpitem_img), item.picture);

        helper.setText(R.id.cart_zpitem_name, item.name);

        helper.setText(R.id.cart_zpitem_num, "x" + item.number);

        helper.setText(R.id.cart_zpitem_price, MoneyFormatter.formatYuan(item.giftPrice));

        // Only select equal to 1 shows the checked icon; any other value shows the unchecked one.
        helper.setImageResource(R.id.cart_zpitem_check, item.select == 1 ? R.drawable.icon_cart_zp_check_ok : R.drawable.icon_cart_zp_check_no);

        // The listener is set again on each bind, so a recycled row toggles the gift it currently
        // shows.
        helper.getView(R.id.cart_zpitem_check).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                CartGiftPoolRefresher.toggleGift(item);
            }
        });

    }
}
