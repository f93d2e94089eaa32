/*
 * Binds one goods cell on a Bp banner page: thumbnail, name, specification, price and, when it
 * applies, a struck-through crossed price. Each cell takes the full page height from
 * BpBannerAdapter, since HomeBpView puts four goods, one row, on each page. Every cell routes to
 * the same special district list when tapped.
 */
package com.ralvotro.ytt.main.page_home.home.view.baopin_list;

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

public class BpGoodsAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {

    /**
     * Page height in pixels, used as is for the single row; while it stays 0, the cells get zero
     * height.
     */
    int itemHeight = 0;

    public BpGoodsAdapter(@Nullable List<HomeXGoods> data,int height) {
        super(R.layout.view_home_bp_item, data);
        this.itemHeight = height;

    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeXGoods item) {

        helper.addOnClickListener(R.id.zxli_lyout);
        ImageUtils.loadSmallThumbnail((ImageView) helper.getView(R.id.zxli_img), item.pic);
        helper.setText(R.id.zxli_name, item.name);
        helper.setText(R.id.zxli_des, item.specification);

        //        宽高重新设定
        LinearLayout lyout = (LinearLayout) helper.getView(R.id.zxli_lyout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lyout.getLayoutParams();
        // This is the full height, unlike the activity cell's half, because four goods per page
        // fill exactly one row of the four-column grid.
        params.height = itemHeight;
        lyout.setLayoutParams(params);


        // The target route is fixed, so every cell opens the same list.
        lyout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                UrlRouter.openByType(BpGoodsAdapter.this.getContext(), 5, "/specialDistrictList?id=29");
            }
        });


        // Both prices start at 0, and a failed parse leaves the rest at 0. For example, price "5"
        // with crossed price "x" gives 5 and 0, which hides the crossed price. A null price throws
        // and is swallowed the same way.
        double price=0;
        double price_0 =0;
        try{
        price =  Double.parseDouble(item.price);
        price_0 =  Double.parseDouble(item.crossed_price);
        }catch (Exception e){

        }


        // When prices are disabled, a fixed status text takes the place of the amount.
        if(item.priceEnable){
            helper.setText(R.id.zxli_price, MoneyFormatter.formatYuan(price));
        }else{
            helper.setText(R.id.zxli_price, "审核中");
        }




        // The crossed price needs prices enabled, a price above 0.009 and a higher crossed price.
        // So 5 against 8 shows 8 struck through, while 0 against 8 hides it.
        if (item.priceEnable && price >0.009 && price_0>price) {
            helper.setText(R.id.zxli_price_0, MoneyFormatter.formatYuan((price_0)));
            ((TextView) helper.getView(R.id.zxli_price_0)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setVisible(R.id.zxli_price_0, true);
        } else {
            // Hiding is explicit because the cell is recycled and may still show a previous item's
            // crossed price.
            helper.setVisible(R.id.zxli_price_0, false);
        }

    }
}
