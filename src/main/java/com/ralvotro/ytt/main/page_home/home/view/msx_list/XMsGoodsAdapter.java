/*
 * Binds one activity product into item_skillx_goods: thumbnail, sale price, crossed-out original
 * price, name and specification. Both prices go through MoneyFormatter.formatYuanString before
 * display.
 */
package com.ralvotro.ytt.main.page_home.home.view.msx_list;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

/**
 * 秒杀商品类
 **/
public class XMsGoodsAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    public XMsGoodsAdapter(List<HomeXGoods> list) {
        super(R.layout.item_skillx_goods,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeXGoods data) {
        ImageUtils.loadMediumThumbnail(holder.getView(R.id.iv_img),
                data.pic);

        holder.setText(R.id.tv_price, MoneyFormatter.formatYuanString(data.price));
        holder.setText(R.id.tv_price_0, MoneyFormatter.formatYuanString(data.crossed_price));
        TextView tvPrice = holder.getView(R.id.tv_price_0);
        // setFlags sets the paint's flags to the strike-through flag alone, drawing a line through
        // the original price; the flag is applied again on every bind of a recycled row.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        holder.setText(R.id.tv_name,data.name);

        holder.setText(R.id.tv_model,data.specification);
    }
}
