/*
 * Binds one goods cell in the home section grid: its image, name, specification, price and an
 * optional struck-through original price. ZxBannerAdapter measures the hosting RecyclerView and
 * passes that height in at construction, and the height is forced onto each cell's root layout.
 * Tapping a cell opens the section's list page.
 */
package com.ralvotro.ytt.main.page_home.home.view.zx_list;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 专卖专区-商品List
 */
public class ZxGoodsAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    /**
     * Pixel height applied to the root layout of every cell.
     */
    int itemHeight = 0;

    public ZxGoodsAdapter(List<HomeXGoods> listData, int itemHeight) {
        super(R.layout.view_home_zx_item, listData);
        this.itemHeight = itemHeight;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeXGoods item) {
        //商品图片
        holder.addOnClickListener(R.id.zxli_lyout);
        ImageUtils.loadSmallThumbnail((ImageView) holder.getView(R.id.zxli_img), item.pic);
        //商品名称
        holder.setText(R.id.zxli_name, item.name);
        holder.setText(R.id.zxli_des, item.specification);
        //setHeight
        LinearLayout bg = (LinearLayout) holder.getView(R.id.zxli_lyout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bg.getLayoutParams();
        params.height = itemHeight;
        bg.setLayoutParams(params);
        //点击事件
        bg.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                //专卖专区列表
                UrlRouter.openByType(ZxGoodsAdapter.this.getContext(), 5, "/specialDistrictList?id=31");
            }
        });
        //价格
        double price = 0;
        // Both prices default to 0. They are parsed in one try block, so a bad price also leaves
        // the crossed price at 0, while a bad crossed price keeps the parsed price.
        double priceAo = 0;
        try {
            price = Double.parseDouble(item.price);
            priceAo = Double.parseDouble(item.crossed_price);
        } catch (Exception e) {
        }
        if (item.priceEnable)
            holder.setText(R.id.zxli_price, MoneyFormatter.formatYuan(price));
        else
            holder.setText(R.id.zxli_price, "审核中");
        // The original price shows only when pricing is enabled, the price is above 0.009 and the
        // crossed price is higher. For example, price 12.5 with crossed price 15 shows 15 struck
        // through, while price 0 or crossed price 10 hides it.
        if (item.priceEnable && price > 0.009 && priceAo > price) {
            holder.setText(R.id.zxli_price_0, MoneyFormatter.formatYuan(priceAo));
            TextView price0 = (TextView) holder.getView(R.id.zxli_price_0);
            price0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.setVisible(R.id.zxli_price_0, true);
        } else {
            holder.setVisible(R.id.zxli_price_0, false);
        }
    }
}
