/*
 * Binds each recommended Goods into a grid card with its image, name, specification, expiry date,
 * manufacturer, a label icon and its price. The card layout and the add button are registered as
 * child-click targets, and CartRecommendFragment's child-click listener handles both. Stock
 * controls two views together: with a quantity of 0, for example, the add view gets
 * setCartImg(false) and cart_but_error is shown, while any positive quantity does the opposite.
 */
package com.ralvotro.ytt.main.page_cart.new_cart.cart_emp;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.main.page_home.goods_list.view.GoodsAddView;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

public class CartGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public CartGoodsAdapter(List<Goods> data) {
        super(R.layout.item_view_cart_bt_goods, data);
    }

    private void bindGoods(BaseViewHolder helper, Goods goods) {
        ImageUtils.loadImage((ImageView) helper.getView(R.id.cart_but_img), goods.getImg());
        helper.setText(R.id.cart_but_name, goods.getName());
        helper.setText(R.id.cart_but_gg, "规格: " + goods.getSpecification());
        helper.setText(R.id.cart_but_xq, "有效期至: " + goods.getExpirationDate());
        helper.setText(R.id.cart_but_cj, goods.getManufacturerName());

        helper.addOnClickListener(R.id.cart_but_lyout, R.id.cart_but_add);

        GoodsAddView goodsAddView = (GoodsAddView) helper.getView(R.id.cart_but_add);

        if (goods.getQuantity() > 0) {
            goodsAddView.setCartImg(true);
        } else {
            goodsAddView.setCartImg(false);
        }

        CommonUtils.setLabelVisibility(goods, (ImageView) helper.getView(R.id.cart_but_xq_img));

        // When the price is not enabled, the text "审核中" replaces the formatted price, so no unit
        // is shown either.
        if (goods.isPriceEnable()) {
            CharSequence charSeq = MoneyFormatter.buildYuanSpan(goods.getSellingPrice(), goods.getUnit());
            helper.setText(R.id.cart_but_price, charSeq);
        } else {
            helper.setText(R.id.cart_but_price, "审核中");
        }

        if (goods.getQuantity() <= 0) {
            helper.setVisible(R.id.cart_but_error, true);
        } else {
            helper.setVisible(R.id.cart_but_error, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods goods) {
        bindGoods(helper, goods);
    }
}
