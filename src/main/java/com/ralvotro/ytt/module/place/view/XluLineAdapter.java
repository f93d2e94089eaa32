package com.ralvotro.ytt.module.place.view;

import androidx.annotation.NonNull;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.mod_bean.XluLineBean;

import app.adapter2.GoodsItemBinder;
import adapter.QuickAdapter;

import java.util.List;

public class XluLineAdapter extends QuickAdapter<XluLineBean, GoodsItemBinder> {

    public XluLineAdapter(List<XluLineBean> data) {
        super(R.layout.re_place_xlu, data);
    }

    @Override
    protected void convert(@NonNull GoodsItemBinder helper, XluLineBean item) {
        helper.setText(R.id.xiu_name, item.name);
        helper.setText(R.id.xiu_time, item.getStringTime());
    }
}
