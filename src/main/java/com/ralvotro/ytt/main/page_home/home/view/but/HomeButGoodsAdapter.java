/*
 * Renders the rows of the goods grid from HomeButListBase wrappers. View type 1 is a rounded,
 * auto-playing banner built from recommendPic, and view type 2 is one goods card. convert switches
 * on the row's view type, so the type decides which wrapper field is read; any other type binds
 * nothing. Clicks on a card's body and add button are registered here and handled by the owner's
 * item-child click listener.
 */
package com.ralvotro.ytt.main.page_home.home.view.but;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.home.adapter3.HomeBannerAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.bean.home_bean.HomeButListBase;
import com.ralvotro.ytt.main.page_home.goods_list.view.GoodsAddView;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.ralvotro.ytt.tools.UrlRouter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeButGoodsAdapter extends BaseMultiItemQuickAdapter<HomeButListBase, BaseViewHolder> {
    public HomeButGoodsAdapter(@Nullable List<HomeButListBase> data) {
        super(data);
        // A row's view type is the number given to the HomeButListBase constructor, so callers
        // must use 1 or 2 to match these layouts.
        addItemType(1, R.layout.item_view_home_bt_goods_img);
        addItemType(2, R.layout.item_view_home_bt_goods_rx);
    }

    private void bindBanner(BaseViewHolder holder, List<HomeBanner> item) {
        // Image URLs are copied in the same order as item, so a banner click's position indexes
        // back into item to find the HomeBanner to open.
        List<String> bannerList = new ArrayList<>();
        holder.addOnClickListener(R.id.home_but_img);
        Banner bannerView = (Banner) holder.getView(R.id.home_but_img);
        bannerView.setIndicator(new CircleIndicator(getContext()));
        bannerView.setLoopTime(5 * 1000);

        // Clips the banner to a rounded rectangle with a 10 dp radius, sized from the view's
        // current width and height.
        bannerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(getContext(), 10));
            }
        });
        bannerView.setClipToOutline(true);

        for (int i = 0; i < item.size(); i++) {
            bannerList.add(item.get(i).img);
        }

        // The adapter's context must be a LifecycleOwner, or this cast throws.
        bannerView.setAdapter(new HomeBannerAdapter(bannerList)).addBannerLifecycleObserver((LifecycleOwner) getContext());
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                UrlRouter.openBanner(getContext(), item.get(position));
            }
        });

        // Indicator width is 8 dp when unselected and 10 dp when selected, with 6 dp between
        // indicators.
        bannerView.setIndicatorWidth(ScreenUtils.dpToPx(getContext(), 8), ScreenUtils.dpToPx(getContext(), 10));
        bannerView.setIndicatorSelectedColor(mContext.getResources().getColor(R.color.C1));
        bannerView.addBannerLifecycleObserver((LifecycleOwner) getContext());
        bannerView.setIndicatorSpace(ScreenUtils.dpToPx(getContext(), 6));
    }

    private void bindGoods(BaseViewHolder holder, Goods item) {
        ImageUtils.loadImage((ImageView) holder.getView(R.id.home_but_img), item.getImg());
        holder.setText(R.id.home_but_name, item.getName());
        holder.setText(R.id.home_but_gg, "规格: " + item.getSpecification());
        holder.setText(R.id.home_but_xq, "有效期至: " + item.getExpirationDate());
        holder.setText(R.id.home_but_cj, item.getManufacturerName());
        holder.addOnClickListener(R.id.home_but_lyout, R.id.home_but_add);
        ((GoodsAddView) (holder.getView(R.id.home_but_add))).setCartImg(item.getQuantity() > 0);
        CommonUtils.setLabelVisibility(item, (ImageView) holder.getView(R.id.home_but_xq_img));

        // When pricing is not enabled for the item, a fixed status text replaces the price.
        if (item.isPriceEnable()) {
            holder.setText(R.id.home_but_price, MoneyFormatter.buildYuanSpan(item.getSellingPrice(), item.getUnit()));
        } else {
            holder.setText(R.id.home_but_price, "审核中");
        }
        // Toggles the home_but_error view by stock, with one state for a quantity of 0 or less and
        // the other otherwise.
        if (item.getQuantity() <= 0) {
            holder.setGone(R.id.home_but_error, true);
        } else {
            holder.setGone(R.id.home_but_error, false);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeButListBase item) {
        switch (holder.getItemViewType()) {
            case 1:
                bindBanner(holder, item.recommendPic);
                break;
            case 2:
                bindGoods(holder, item.goodsList);
                break;
        }


    }
}
