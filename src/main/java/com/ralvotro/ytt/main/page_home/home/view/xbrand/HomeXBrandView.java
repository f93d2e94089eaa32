/*
 * Home brand section made of a background image, an activity image that opens the brand page, a
 * four-column grid of up to eight brands, and a banner whose pages each show activity titles.
 * initView starts the section hidden, and setData decides what to show. Missing data or no
 * activity titles hide everything, while no brands hide only the grid. The grid adapter created in
 * initData is attached in initView, so initData has to run first. Any exception while binding
 * hides the whole section.
 */
package com.ralvotro.ytt.main.page_home.home.view.xbrand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.home_bean.BannerXBendBean;
import com.ralvotro.ytt.bean.home_bean.Brand;
import com.ralvotro.ytt.bean.home_bean.HomeXActTitle;
import com.ralvotro.ytt.bean.home_bean.HomeXBrandList;
import com.ralvotro.ytt.main.page_home.brand.NewBrandActivity;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsListActivity;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter3.BrandAdapter;

/**
 * 首页品牌视图
 */
public class HomeXBrandView extends BaseXViewGroup {
    // 背景
    private ImageView backgroundImage;
    private ImageView activityImage;
    private RelativeLayout activityBackground;

    // 品牌
    private RecyclerView brandList;
    /**
     * Backing list for the brand grid. It is replaced on each setData, and item clicks read
     * whichever list is current.
     */
    private List<Brand> brands;
    private BrandAdapter brandAdapter;

    // 活动商品
    private LinearLayout indicatorContainer;
    private RectangleIndicator indicator;
    private Banner banner;

    public HomeXBrandView(Context context) {
        super(context);
    }

    public HomeXBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeXBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_brand_x;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        brands = new ArrayList<>();
        brandAdapter = new BrandAdapter(brands);
    }

    @Override
    public void initView() {
        super.initView();
        banner = (Banner) findViewById(R.id.view_xbrand_banner);
        indicator = (RectangleIndicator) findViewById(R.id.view_xbrand_indicator);
        indicatorContainer = (LinearLayout) findViewById(R.id.view_xbrand_indicator_top);
        // Passing false keeps the indicator in its own container from the layout instead of adding
        // it inside the banner.
        banner.setIndicator(indicator, false);

        backgroundImage = (ImageView) findViewById(R.id.actview_bg_img);
        activityImage = (ImageView) findViewById(R.id.actview_img);
        activityBackground = (RelativeLayout) findViewById(R.id.actview_bg);
        brandList = (RecyclerView) findViewById(R.id.view_xbrand_re);
        brandList.setAdapter(brandAdapter);
        // Four columns, so the eight-brand cap in setData gives at most two rows.
        brandList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Nested scrolling is off, so the grid does not take part in nested scrolling with its
        // parents.
        brandList.setNestedScrollingEnabled(false);

        // 默认隐藏，数据不为空时再展示
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();

        activityImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                NewBrandActivity.start(getContext());
            }
        });

        brandAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
                GoodsWords word = new GoodsWords();
                // The brand id is passed on as a string, built by appending an empty string to it.
                word.brandId = brands.get(i).id + "";
                GoodsListActivity.start(getContext(), brands.get(i).name, word);
            }
        });
    }

    public void setData(HomeXBrandList data) {
        try {
            // 1. 判断数据是否为空
            if (data == null || CollectionUtils.isEmpty(data.list)) {
                // An empty activity title list hides the whole section even when brands are
                // present.
                setVisibility(GONE);
                return;
            }

            if (CollectionUtils.isEmpty(data.brand)) {
                // With no brands, only the grid is hidden. The outer view is still shown so the
                // activity banner stays visible.
                setVisibility(VISIBLE);
                brandList.setVisibility(GONE);
            } else {
                // Example: fifteen brands are copied into a new list and cut to the first eight,
                // while five brands are kept as they are.
                brands.clear();
                setVisibility(VISIBLE);
                brands = new ArrayList<>(data.brand);
                if (brands.size() > 8) {
                    // subList gives a view of the fresh copy, so the data object's own brand list
                    // is not trimmed.
                    brands = brands.subList(0, 8);
                }
                brandAdapter.setNewData(brands);
                brandList.setVisibility(VISIBLE);
            }

            if (!CollectionUtils.isEmpty(data.list)) {
                setBanner(data.list);
            }

            // The backdrop is applied after the grid and banner on each successful bind.
            ImageUtils.loadOrClear(backgroundImage, data.img_backdrop);
        } catch (Exception e) {
            // Any failure hides the whole section, including a context that is not a
            // LifecycleOwner in setBanner.
            setVisibility(GONE);
        }
    }

    private void setBanner(List<HomeXActTitle> list) {
        // Titles are grouped three per banner page.
        List<List<HomeXActTitle>> partition = CollectionUtils.partition(list, 3);
        // Walks backwards so that removing a group does not shift the groups still to be checked.
        // With more than one group, any group not holding exactly three titles is dropped; a lone
        // group is kept whatever its size. Example: if seven titles split into groups of 3, 3 and
        // 1, the last is removed, leaving two pages. Two titles form one group of 2, which stays.
        for (int index = partition.size() - 1; index >= 0; index--) {
            if (partition.size() > 1) {
                if (partition.get(index).size() != 3) {
                    partition.remove(index);
                }
            }
        }
        List<BannerXBendBean> beanList = new ArrayList<>();
        for (int index = 0; index < partition.size(); index++) {
            beanList.add(new BannerXBendBean(partition.get(index)));
        }
        XBrandBannerAdapter adapter = new XBrandBannerAdapter(beanList);
        // The context is cast to LifecycleOwner so the banner can follow the host's lifecycle; a
        // context of any other type throws here.
        banner.setAdapter(adapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setLoopTime(5000);
        banner.setIntercept(false);
        IndicatorConfig indicatorConfig = indicator.getIndicatorConfig();
        // Indicator bars are 15 dp wide and widen to 25 dp for the selected page; dp2px converts
        // these to pixels for this screen.
        indicatorConfig.setNormalWidth(ScreenUtils.dp2px(getContext(), 15.0F));
        indicatorConfig.setSelectedWidth(ScreenUtils.dp2px(getContext(), 25.0F));
        indicatorConfig.setSelectedColor(getResources().getColor(R.color.C1));
        indicatorConfig.setNormalColor(getResources().getColor(R.color.C6));
        // The indicator row is hidden when there is at most one page, since there is nothing to
        // page through.
        indicatorContainer.setVisibility(partition.size() <= 1 ? GONE : VISIBLE);
    }
}
