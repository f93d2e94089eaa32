/*
 * Renders a home-page section built from one HomeXBrandList: a brand grid, two activity panels
 * that each show a banner image and up to two goods, and a backdrop image and color. The view
 * starts hidden in initView. setData hides it on a null response and shows it when brands are
 * present, then fills each part on its own. Brand tiles open a goods list filtered by brand id,
 * goods slots open the goods detail page, panel banners route through UrlRouter, and the backdrop
 * image opens NewBrandActivity. The brand click handler and setData both use the brands field,
 * which holds the list last handed to the adapter.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.home_bean.Brand;
import com.ralvotro.ytt.bean.home_bean.HomeXActTitle;
import com.ralvotro.ytt.bean.home_bean.HomeXBrandList;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.ralvotro.ytt.main.page_home.brand.NewBrandActivity;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsListActivity;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ColorUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.home.adapter3.BrandAdapter;

import com.ralvotro.ytt.tools.ScreenUtils;

public class HomeNewBrandView extends BaseXViewGroup {

    /**
     * Backing list for the grid. setData replaces it and the click handler indexes into it, so it
     * has to stay the same list the adapter shows.
     */
    private List<Brand> brands;
    private BrandAdapter brandAdapter;
    private RecyclerView brandRecycler;

    private ImageView backdropImage;
    private LinearLayout backdropLayout;
    private LinearLayout moreButton;

    /**
     * Outer containers of the two activity panels. setData sizes them from the screen width and
     * hides them when their panel entry is absent.
     */
    private LinearLayout layoutOne;
    private LinearLayout layoutTwo;

    /**
     * Banner images of the first and second panel; each is routed by that panel's target_type and
     * url on click.
     */
    private ImageView leftImageOne;
    private ImageView leftImageTwo;

    public HomeNewBrandView(Context context) {
        super(context);
    }

    public HomeNewBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_home_brand_new;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        brands = new ArrayList<>();
        // The adapter is built on this list, but setData later swaps the field to a copy of the
        // response list and hands that to the adapter with f0.
        brandAdapter = new BrandAdapter(brands);
    }

    @Override
    public void initView() {
        super.initView();

        backdropImage = findViewById(R.id.actview_img);
        backdropLayout = findViewById(R.id.actview_bg);
        moreButton = findViewById(R.id.tv_btn_more);

        layoutOne = findViewById(R.id.view_hnb_lyout1);
        layoutTwo = findViewById(R.id.view_hnb_lyout2);

        leftImageOne = findViewById(R.id.view_hnbrand_leftimg1);
        leftImageTwo = findViewById(R.id.view_hnbrand_leftimg2);

        brandRecycler = findViewById(R.id.view_hnbrand_re);
        brandRecycler.setAdapter(brandAdapter);
        // Four columns, so the eight-tile cap in setData gives at most two rows.
        brandRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        brandRecycler.setNestedScrollingEnabled(false);

        // Hidden until setData receives a response with at least one brand.
        this.setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The backdrop image opens NewBrandActivity whatever data has been bound.
        backdropImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                NewBrandActivity.start(getContext());
            }
        });
        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                GoodsWords goodsWords = new GoodsWords();
                // The position indexes the brands field, which setData keeps identical to the
                // adapter's list. Concatenating with an empty string turns the id into its text
                // form for the filter.
                goodsWords.brandId = "" + brands.get(position).id;
                GoodsListActivity.start(getContext(),
                        brands.get(position).name, goodsWords);

            }
        });
    }

    /**
     * Fills the first goods slot of the top panel. Views are looked up on every call. A null goods
     * hides the slot with INVISIBLE, so the slot keeps its space in the panel. The click listener
     * captures this goods, so each call replaces the previous target.
     */
    private void setLyout_one(HomeXGoods goods) {
        LinearLayout layout = findViewById(R.id.view_hnbrand_lyout1);
        ImageView imageView = findViewById(R.id.view_hnbrand_img1);
        TextView textName = findViewById(R.id.view_hnbrand_name1);
        TextView textPrice = findViewById(R.id.view_hnbrand_price1);
        TextView textYPrice = findViewById(R.id.view_hnbrand_yprice1);
        if (goods == null) {
            layout.setVisibility(View.INVISIBLE);
            return;
        }
        layout.setVisibility(VISIBLE);
        ImageUtils.loadImage(imageView, goods.pic);
        textName.setText(goods.name);
        bindPrices(goods, textPrice, textYPrice);

        layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                GoodsDetailActivity.start(getContext(), goods.id);
            }
        });
    }

    /**
     * Same as setLyout_one, for the second goods slot of the top panel.
     */
    private void setLyout_two(HomeXGoods goods) {

        LinearLayout layout = findViewById(R.id.view_hnbrand_lyout2);
        ImageView imageView = findViewById(R.id.view_hnbrand_img2);
        TextView textName = findViewById(R.id.view_hnbrand_name2);
        TextView textPrice = findViewById(R.id.view_hnbrand_price2);
        TextView textYPrice = findViewById(R.id.view_hnbrand_yprice2);
        if (goods == null) {
            layout.setVisibility(View.INVISIBLE);
            return;
        }
        layout.setVisibility(VISIBLE);
        ImageUtils.loadImage(imageView, goods.pic);
        textName.setText(goods.name);
        bindPrices(goods, textPrice, textYPrice);
        layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                GoodsDetailActivity.start(getContext(), goods.id);
            }
        });
    }

    /**
     * Same as setLyout_one, for the first goods slot of the bottom panel.
     */
    private void setLyout_three(HomeXGoods goods) {

        LinearLayout layout = findViewById(R.id.view_hnbrand_lyout3);
        ImageView imageView = findViewById(R.id.view_hnbrand_img3);
        TextView textName = findViewById(R.id.view_hnbrand_name3);
        TextView textPrice = findViewById(R.id.view_hnbrand_price3);
        TextView textYPrice = findViewById(R.id.view_hnbrand_yprice3);
        if (goods == null) {
            layout.setVisibility(View.INVISIBLE);
            return;
        }
        layout.setVisibility(VISIBLE);
        ImageUtils.loadImage(imageView, goods.pic);
        textName.setText(goods.name);
        bindPrices(goods, textPrice, textYPrice);

        layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                GoodsDetailActivity.start(getContext(), goods.id);
            }
        });

    }

    /**
     * Same as setLyout_one, for the second goods slot of the bottom panel.
     */
    private void setLyout_fore(HomeXGoods goods) {

        LinearLayout layout = findViewById(R.id.view_hnbrand_lyout4);
        ImageView imageView = findViewById(R.id.view_hnbrand_img4);
        TextView textName = findViewById(R.id.view_hnbrand_name4);
        TextView textPrice = findViewById(R.id.view_hnbrand_price4);
        TextView textYPrice = findViewById(R.id.view_hnbrand_yprice4);
        if (goods == null) {
            layout.setVisibility(View.INVISIBLE);
            return;
        }
        layout.setVisibility(VISIBLE);
        ImageUtils.loadImage(imageView, goods.pic);
        textName.setText(goods.name);
        bindPrices(goods, textPrice, textYPrice);
        layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                GoodsDetailActivity.start(getContext(), goods.id);

            }
        });
    }

    /**
     * Shows the price and, only for a real discount, a struck-through crossed price. Both strings
     * are parsed in one try. A failure on price, including a null that parseDouble rejects, leaves
     * both values at 0. A failure only on crossed_price keeps the parsed price. Example: price
     * "12.5", crossed_price "20" and priceEnable true give 12.5 > 0.009 and 20 > 12.5, so both
     * show. A crossed_price of "10" or a price of "0" hides the crossed text.
     */
    public void bindPrices(HomeXGoods goods,
                           TextView goodsPrice,
                           TextView goodsCrossedPrice) {
        final double priceValue;
        final double crossedValue;
        double parsedPrice = 0.0d;
        double parsedCrossed = 0.0d;
        try {
            parsedPrice = Double.parseDouble(goods.price);
            parsedCrossed = Double.parseDouble(goods.crossed_price);
        } catch (Exception ignored) {
        }
        priceValue = parsedPrice;
        crossedValue = parsedCrossed;

        if (goods.priceEnable) {
            goodsPrice.setText(MoneyFormatter.formatYuan(priceValue));
        } else {
            // With priceEnable false a fixed label replaces the amount, and the condition below
            // also hides the crossed price.
            goodsPrice.setText("审核中");
        }
        // Because of the 0.009 bound, a price of 0, or one that failed to parse, never shows a
        // crossed price.
        if (!(goods.priceEnable && priceValue > 0.009d && crossedValue > priceValue)) {
            goodsCrossedPrice.setVisibility(GONE);
        } else {
            goodsCrossedPrice.setText(MoneyFormatter.formatYuan(crossedValue));
            goodsCrossedPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            goodsCrossedPrice.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the whole view on null. Otherwise it fills three parts on their own: the brand grid,
     * the two panels from list entries 0 and 1, and the backdrop. The view is set VISIBLE only in
     * the brand branch. A response with no brands therefore leaves the view at its earlier
     * visibility, which is GONE until some response has brands.
     */
    public void setData(HomeXBrandList homeXBrandList) {
        if (homeXBrandList == null) {
            this.setVisibility(GONE);
            return;
        }
        if (!CollectionUtils.isEmpty(homeXBrandList.brand)) {
            // This clears whichever list the field held last, which after the first call is this
            // view's own copy of the previous response's brands.
            brands.clear();
            this.setVisibility(VISIBLE);
            brands = new ArrayList<>(homeXBrandList.brand);
            if (brands.size() > 8) {
                // Caps the grid at eight tiles, two rows of four. The cap is taken on a copy, so
                // the response list stays whole.
                brands = new ArrayList<>(brands.subList(0, 8));
            }
            // The adapter and the brands field now share this list, which keeps click positions in
            // step with the tiles.
            brandAdapter.setNewData(brands);
            brandRecycler.setVisibility(VISIBLE);
        } else {
            // Only the grid is hidden here; the panels and backdrop below are still processed.
            brandRecycler.setVisibility(GONE);
        }
        if (!CollectionUtils.isEmpty(homeXBrandList.list)) {
            layoutOne.setVisibility(VISIBLE);
            DisplayMetrics displayMetrics2 = getContext().getResources().getDisplayMetrics();
            ViewGroup.LayoutParams layoutParams2 = layoutOne.getLayoutParams();
            // The panel height is 38% of the screen width minus 40dp. Example: a width of 1080px,
            // with the 40dp converting to 120px, gives (1080 - 120) * 0.38 = 364.8, cast down to
            // 364.
            layoutParams2.height = (int) ((displayMetrics2.widthPixels - ScreenUtils.dp2px(getContext(), 40f)) * 0.38);
            layoutOne.setLayoutParams(layoutParams2);
            final HomeXActTitle topTitle = homeXBrandList.list.get(0);

            ImageUtils.loadImage(leftImageOne, topTitle.img);
            leftImageOne.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    UrlRouter.openByType(getContext(), topTitle.target_type, topTitle.url);
                }
            });
            // Only the first two goods of a panel are shown. With an empty goods list neither slot
            // method runs, and with one goods only the first runs, so the other slots keep what an
            // earlier call left in them.
            if (!CollectionUtils.isEmpty(topTitle.list)) {
                HomeXGoods topGoods1 = topTitle.list.get(0);
                setLyout_one(topGoods1);
            }
            if (!CollectionUtils.isEmpty(topTitle.list) && topTitle.list.size() > 1) {
                HomeXGoods topGoods2 = topTitle.list.get(1);
                setLyout_two(topGoods2);
            }
        } else {
            layoutOne.setVisibility(GONE);
        }

        // The second panel needs at least two entries in list. It uses the same height formula as
        // the first.
        if (!CollectionUtils.isEmpty(homeXBrandList.list) && homeXBrandList.list.size() > 1) {
            layoutTwo.setVisibility(VISIBLE);
            DisplayMetrics displayMetrics2 = getContext().getResources().getDisplayMetrics();
            ViewGroup.LayoutParams layoutParams2 = layoutTwo.getLayoutParams();
            layoutParams2.height = (int) ((displayMetrics2.widthPixels - ScreenUtils.dp2px(getContext(), 40f)) * 0.38);
            layoutTwo.setLayoutParams(layoutParams2);
            final HomeXActTitle bottomTitle = homeXBrandList.list.get(1);

            ImageUtils.loadImage(leftImageTwo, bottomTitle.img);
            leftImageTwo.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    UrlRouter.openByType(getContext(), bottomTitle.target_type, bottomTitle.url);

                }
            });
            if (!CollectionUtils.isEmpty(bottomTitle.list)) {
                HomeXGoods bGoods1 = bottomTitle.list.get(0);
                setLyout_three(bGoods1);
            }
            if (!CollectionUtils.isEmpty(bottomTitle.list) && bottomTitle.list.size() > 1) {
                HomeXGoods bGoods2 = bottomTitle.list.get(1);
                setLyout_fore(bGoods2);
            }

        } else {
            layoutTwo.setVisibility(GONE);
        }


        // The backdrop image and color are applied only when present; an empty value leaves the
        // previous image or background in place.
        if (!TextUtils.isEmpty(homeXBrandList.img_backdrop)) {
            ImageUtils.loadLargeThumbnail(backdropImage, homeXBrandList.img_backdrop);
        }
        if (!TextUtils.isEmpty(homeXBrandList.color_backdrop)) {
            // ColorUtils builds the background from the drawable resource and the response's color
            // string.
            backdropLayout.setBackground(ColorUtils.tintDrawableOrDefault(
                    getContext(), R.drawable.icon_radius_brand_10dp_but, homeXBrandList.color_backdrop));
        }
    }
}
