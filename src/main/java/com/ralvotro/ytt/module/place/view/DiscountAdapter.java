package com.ralvotro.ytt.module.place.view;

import androidx.annotation.NonNull;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.place_bean.DiscInfo;

import app.adapter2.GoodsItemBinder;
import adapter.QuickAdapter;

import java.util.List;

public class DiscountAdapter extends QuickAdapter<DiscInfo, GoodsItemBinder> {

    public DiscountAdapter(List<DiscInfo> data) {
        super(R.layout.re_sy_item, data);
    }

    @Override
    protected void convert(@NonNull GoodsItemBinder helper, DiscInfo item) {
        helper.setText(R.id.pop_sy_txt, item.name);
        if (item.select == 1) {
            helper.setBackgroundRes(R.id.pop_sy_check, R.drawable.icon_checkbox_regist_h);
        } else {
            helper.setBackgroundRes(R.id.pop_sy_check, R.drawable.icon_checkbox_cart_un);
        }
    }
}
