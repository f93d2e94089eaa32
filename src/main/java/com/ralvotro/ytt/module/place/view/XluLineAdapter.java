/*
 * Binds each line entry to a re_place_xlu row, showing its name and the time text produced by
 * XluLineBean.getStringTime.
 */
package com.ralvotro.ytt.module.place.view;

import androidx.annotation.NonNull;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.mod_bean.XluLineBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class XluLineAdapter extends BaseQuickAdapter<XluLineBean, BaseViewHolder> {

    public XluLineAdapter(List<XluLineBean> data) {
        super(R.layout.re_place_xlu, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, XluLineBean item) {
        helper.setText(R.id.xiu_name, item.name);
        helper.setText(R.id.xiu_time, item.getStringTime());
    }
}
