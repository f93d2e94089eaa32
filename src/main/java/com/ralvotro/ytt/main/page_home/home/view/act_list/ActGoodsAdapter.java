/*
 * Binds one goods cell on an activity banner page: thumbnail, name, specification, current price
 * and, when it applies, a struck-through crossed price. The cell height is half the height handed
 * in by ActBannerAdapter, so two rows fill one page. Every cell opens the same promotion route
 * when tapped.
 */
package com.ralvotro.ytt.main.page_home.home.view.act_list;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.List;

public class ActGoodsAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {

    /**
     * Full page height in pixels from the banner page; while it stays 0, the cells get zero
     * height.
     */
    int itemHeight = 0;

    public ActGoodsAdapter(@Nullable List<HomeXGoods> data,int height) {
        super(R.layout.view_home_actlist_item, data);
        this.itemHeight = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeXGoods item) {

        ImageUtils.loadSmallThumbnail((ImageView) helper.getView(R.id.actli_img), item.pic);
        helper.setText(R.id.actli_name, item.name);
        helper.setText(R.id.actli_des, item.specification);


//        宽高重新设定
        LinearLayout lyout = (LinearLayout) helper.getView(R.id.actli_lyout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyout.getLayoutParams();
        // Halving fits two rows per page: eight goods in a four-column grid, as HomeActView chunks
        // them. A 360 px page yields 180 px cells.
        params.height = itemHeight/2;
        lyout.setLayoutParams(params);


        // The target route is fixed and does not depend on which item was tapped.
        lyout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                UrlRouter.openByType(ActGoodsAdapter.this.getContext(), 5, "/newPromotion");
            }
        });


        // Both prices start at 0, and a failed parse leaves the rest at 0. For example, price
        // "9.9" with crossed price "abc" gives 9.9 and 0, which later hides the crossed price. A
        // null price makes parseDouble throw, and that is swallowed the same way.
        double price = 0;
        double price_0 = 0;
        try {
            price = Double.parseDouble(item.price);
            price_0 = Double.parseDouble(item.crossed_price);
        } catch (Exception e) {

        }

        // When prices are disabled, a fixed status text takes the place of the amount.
        if (item.priceEnable) {
            helper.setText(R.id.actli_price, MoneyFormatter.formatYuan(price));
        } else {
            helper.setText(R.id.actli_price, "审核中");
        }

        // The crossed price shows only when prices are enabled, the price is at least one cent
        // (above 0.009) and the crossed price is higher. So 9.9 against 12 shows 12 struck
        // through, while 9.9 against 9.9 hides it.
        if (item.priceEnable && price > 0.009 && price_0 > price) {
            helper.setText(R.id.actli_price_0, MoneyFormatter.formatYuan((price_0)));
            ((TextView) helper.getView(R.id.actli_price_0)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setVisible(R.id.actli_price_0, true);
        } else {
            // Hiding is explicit because the cell is recycled and may still show a previous item's
            // crossed price.
            helper.setVisible(R.id.actli_price_0, false);
        }

    }


}
