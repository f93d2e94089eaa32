/*
 * Binds each discount entry to a re_sy_item row, showing its name and a checked or unchecked box
 * picked from its select flag; SureYouhuiView owns the list and changes the flags.
 */
package com.ralvotro.ytt.module.place.view;

import androidx.annotation.NonNull;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.place_bean.DiscInfo;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<DiscInfo, BaseViewHolder> {

    public DiscountAdapter(List<DiscInfo> data) {
        super(R.layout.re_sy_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DiscInfo item) {
        helper.setText(R.id.pop_sy_txt, item.name);
        // Only select == 1 counts as checked; any other value, such as 0, shows the unchecked box.
        if (item.select == 1) {
            helper.setBackgroundRes(R.id.pop_sy_check, R.drawable.icon_checkbox_regist_h);
        } else {
            helper.setBackgroundRes(R.id.pop_sy_check, R.drawable.icon_checkbox_cart_un);
        }
    }
}
