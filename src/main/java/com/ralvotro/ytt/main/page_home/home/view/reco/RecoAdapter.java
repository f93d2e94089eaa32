/*
 * Renders each recommendation section from its fields. A section has a tinted background with a
 * backdrop image, an optional title row, an optional banner, up to three goods cards in one row,
 * and a more button. convert chooses which parts show and passes work to bindBanner and bindGoods.
 * bindGoods waits for the row to have a width and then has createGoodsView build each card with
 * its prices and click handling. Banner and more clicks go through UrlRouter with the section's
 * target_type and url, and card clicks open the goods detail screen.
 */
package com.ralvotro.ytt.main.page_home.home.view.reco;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeDiyTitle;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ColorUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import toast.ToastUtil;
import com.ralvotro.ytt.tools.ScreenUtils;

public class RecoAdapter extends BaseQuickAdapter<HomeDiyTitle, BaseViewHolder> {
    public RecoAdapter(List<HomeDiyTitle> data) {
        super(R.layout.view_reco_item, data);
    }


    /**
     * Inflates a new card on each call and fixes its width to itemWidth, so three cards share the
     * row.
     */
    private View createGoodsView(HomeXGoods homeList,int itemWidth){
        View view = View.inflate(getContext(), R.layout.re_reco_items,null);
        LinearLayout root = view.findViewById(R.id.re_rco_root);
        ImageView img = view.findViewById(R.id.re_rco_img);
        TextView name = view.findViewById(R.id.re_rco_name);
        TextView des = view.findViewById(R.id.re_rco_des);
        TextView price = view.findViewById(R.id.re_rco_price);
        TextView price_old = view.findViewById(R.id.re_rco_price_0);
        root.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // An id of 0 counts as no product: a toast is shown and no screen opens.
                if (homeList.id==0){
                    ToastUtil.show(mContext,"未查询到商品信息");
                    return;
                }
                GoodsDetailActivity.start(mContext,homeList.id);
            }
        });
        // The width is set here, not in the layout, so the card follows the measured row width
        // that bindGoods passes in.
        ViewGroup.LayoutParams params = root.getLayoutParams();
        params.width = itemWidth;
        root.setLayoutParams(params);

        ImageUtils.loadImage(img,homeList.pic);
        name.setText(homeList.name);
        des.setText(homeList.specification);
        double r_price = 0.0;
        double p_price = 0.0;
        // Both prices arrive as strings. If price fails to parse, both values stay 0.0. If only
        // crossed_price fails, the crossed value stays 0.0 and cannot exceed a positive price, so
        // the struck line is hidden.
        try {
            r_price = Double.parseDouble(homeList.price);
            p_price = Double.parseDouble(homeList.crossed_price);
        }catch (Exception e){}
        // ① 主价格
        if (homeList.priceEnable) {
            price.setText(MoneyFormatter.formatYuan(r_price));
        } else {
            price.setText("审核中");
        }

        // ② 划线价：仅 enable 且 crossed>price 且 price>0.009 才显示
        if (homeList.priceEnable
                && r_price > 0.009
                && p_price > r_price) {
            // Example: with priceEnable, a price of "19.9" and a crossed price of "29.9" show both
            // prices. A price of "0" hides the crossed price even when it is larger, since 0 is
            // not above 0.009.
            price_old.setText(MoneyFormatter.formatYuan(p_price));
            // setFlags replaces the paint's whole flag set with strike-through alone rather than
            // adding that flag to the existing ones.
            price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price_old.setVisibility(View.VISIBLE);
        } else {
            price_old.setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * The banner height is 30% of the screen width minus 40dp. For example, at 1080px wide where
     * 40dp is 120px, the height is (1080 − 120) × 0.3 = 288px. This is applied before the image
     * loads.
     */
    private void bindBanner(BaseViewHolder holder,HomeDiyTitle item){
        ImageView banner = holder.getView(R.id.reco_banner);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.height = (int) ((metrics.widthPixels - ScreenUtils.dp2px(getContext(),40f)) * 0.3);
        banner.setLayoutParams(params);
        ImageUtils.loadBanner(banner,item.img);
        banner.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                UrlRouter.openByType(getContext(),item.target_type,item.url);
            }
        });
    }

    /**
     * Shows at most the first three goods. subList returns a view backed by the section's own
     * list, not a copy.
     */
    private void bindGoods(BaseViewHolder holder,List<HomeXGoods> list){
        List<HomeXGoods> goods;
        if (list.size()>3){
            goods = list.subList(0, 3);
        }else {
             goods = list;
        }
        LinearLayout container = holder.getView(R.id.reco_lyout);
        List<HomeXGoods> finalGoods = goods;
        // Card building is posted to run later on the UI thread, when the container normally has a
        // measured width; during binding getWidth can still return 0.
        container.post(new Runnable() {
            @Override
            public void run() {
                // Clearing first stops a recycled holder from piling up cards from earlier binds.
                container.removeAllViews();
                for (int i = 0;i< finalGoods.size();i++){
                    // 10dp is kept for spacing and the rest is split in three. For example, a
                    // 1050px row where 10dp is 30px gives (1050 − 30) / 3 = 340px per card, even
                    // when fewer than three goods are shown.
                    int itemWidth = (container.getWidth()- ScreenUtils.dp2px(getContext(), 10f)) / 3;
                        container.addView(createGoodsView(finalGoods.get(i),itemWidth));

                }
            }
        });
    }
    @Override
    protected void convert(BaseViewHolder holder, HomeDiyTitle item) {

        FrameLayout frameLayout = holder.getView(R.id.actview_bg);
        ImageView bg = holder.getView(R.id.actview_img);
        frameLayout.setBackground(ColorUtils.tintDrawableOrDefault(mContext, R.drawable.icon_radius_home_ibg,item.color_backdrop));
        // The backdrop image can only match the frame's size after layout. The listener therefore
        // waits for a global layout, removes itself so it runs once per bind, then copies the
        // frame's width and height onto the image before loading it.
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width  = frameLayout.getWidth();
                int height  = frameLayout.getHeight();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)bg.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                bg.setLayoutParams(layoutParams);
                ImageUtils.loadOrClear(bg,item.img_backdrop);
            }
        });

        if (!TextUtils.isEmpty(item.name)){
            // reco_txt and reco_right share the title's visibility, which depends only on whether
            // name is empty.
            holder.setText(R.id.reco_title,item.name);
            holder.setVisible(R.id.reco_title,true);
            holder.setVisible(R.id.reco_txt,true);
            holder.setVisible(R.id.reco_right,true);
        }else {
            holder.setVisible(R.id.reco_title,false);
            holder.setVisible(R.id.reco_txt,false);
            holder.setVisible(R.id.reco_right,false);
        }

        // The banner is bound only when img is present, so sections without one skip the sizing
        // and the click handler.
        if (TextUtils.isEmpty(item.img)){
            holder.setVisible(R.id.reco_banner,false);
        }else {
            holder.setVisible(R.id.reco_banner,true);
            bindBanner(holder,item);
        }

        // The goods row is hidden when CollectionUtils judges the list empty, and bindGoods is
        // then skipped.
        if (CollectionUtils.isEmpty(item.list)){
            holder.setVisible(R.id.reco_lyout,false);
        }else {
            holder.setVisible(R.id.reco_lyout,true);
            bindGoods(holder,item.list);
        }


        LinearLayout more = holder.getView(R.id.reco_more);
        // The listener is set again on each bind, so a recycled holder routes with the current
        // item's target.
        more.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                UrlRouter.openByType(mContext,item.target_type,item.url);
            }
        });


    }
}
