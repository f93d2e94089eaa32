/*
 * Renders rows of selectable gifts, each with a name, a quantity, a price-or-validity line and a
 * check image. Goods of type 1 show their price in colour C8. Every other goods type is read as a
 * coupon and shows its validity dates in colour C3, falling back to the raw date strings when they
 * cannot be parsed.
 */
package com.ralvotro.ytt.module.place.view;

import androidx.annotation.NonNull;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.place_bean.GiftList;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 可选赠品列表
 */
public class GiftListAdapter extends BaseQuickAdapter<GiftList, BaseViewHolder> {

    public GiftListAdapter(List<GiftList> data) {
        super(R.layout.re_gift_pop_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftList item) {
        helper.setText(R.id.pop_gift_txt, item.name);
        helper.setText(R.id.pop_gift_num, "" + item.num);

        // Type 1 is handled as a priced product; any other value takes the coupon branch, which
        // reads couponInfo and so needs it to be present.
        if (item.goods_type == 1) {
            helper.setText(R.id.pop_gift_price, item.price);
            helper.setTextColor(R.id.pop_gift_price, getContext().getColor(R.color.C8));
        } else {

            // When the start and end strings are equal, only the start date is shown instead of a
            // range.
            if (item.couponInfo.getUseEndDate().equals(item.couponInfo.getUseStartDate())) {
                helper.setText(R.id.pop_gift_price, "" + item.couponInfo.getUseStartDate());
            } else {

                // Both dates must match yyyy-MM-dd; a parse failure jumps to the catch, which
                // writes the two unparsed strings side by side.
                try {
                    //使用SimpleDateFormat格式化日期
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat sdf_s = new SimpleDateFormat("");

                    Date sta = sdf.parse(item.couponInfo.getUseStartDate());
                    Date end = sdf.parse(item.couponInfo.getUseEndDate());

                    helper.setText(R.id.pop_gift_price, "" + sdf_s.format(sta) + "" + sdf_s.format(end));
                } catch (Exception e) {
                    helper.setText(R.id.pop_gift_price, "" + item.couponInfo.getUseStartDate() + "" + item.couponInfo.getUseEndDate());
                }
            }
            // The coupon colour is set after both date branches so each shares it.
            helper.setTextColor(R.id.pop_gift_price, getContext().getColor(R.color.C3));
        }


        // select == 1 picks the checked image; unlike DiscountAdapter, this sets the image source
        // rather than the background.
        if (item.select == 1) {
            helper.setImageResource(R.id.pop_gift_check, R.drawable.icon_checkbox_regist_h);
        } else {
            helper.setImageResource(R.id.pop_gift_check, R.drawable.icon_checkbox_cart_un);
        }
    }
}
