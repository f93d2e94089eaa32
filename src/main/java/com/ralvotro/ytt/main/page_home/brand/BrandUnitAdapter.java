/*
 * Binds each HomeUnit in the brand grid: its image goes into bind_img, its name into bind_name,
 * and its title into bind_num.
 */
package com.ralvotro.ytt.main.page_home.brand;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.HomeUnit;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BrandUnitAdapter extends BaseQuickAdapter<HomeUnit, BaseViewHolder> {

    public BrandUnitAdapter(List<HomeUnit> list) {
        super(R.layout.item_list_bind2, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeUnit item) {
        ImageUtils.loadImage((ImageView) helper.getView(R.id.bind_img), item.getImg());
        helper.setText(R.id.bind_name,item.getName());
        helper.setText(R.id.bind_num, item.getTitle());
    }
}
