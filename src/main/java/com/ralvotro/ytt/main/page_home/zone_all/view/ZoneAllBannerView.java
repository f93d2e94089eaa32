/*
 * Custom view group holding an auto-looping image banner with circle indicators. initData creates
 * the lists, and initView finds the banner, sets its height to 40% of the screen width and sets a
 * 5-second loop. setData later installs an adapter built from the given URLs and styles the
 * indicators. setData casts the view's context to LifecycleOwner, so the view must be created with
 * a context that implements it.
 */
package com.ralvotro.ytt.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import app.zone.adapter.ZoneBannerAdapter;

public class ZoneAllBannerView extends BaseXViewGroup {

    private Banner banner;
    private List<HomeBanner> bannerBeans;
    private List<String> bannerUrls;
    private ZoneBannerAdapter bannerAdapter;

    public ZoneAllBannerView(Context context) {
        super(context);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        bannerBeans = new ArrayList<>();
        bannerUrls = new ArrayList<>();
    }

    @Override
    public void initView() {
        super.initView();
        banner = findViewById(R.id.zall_banner);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        final ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // For example, a screen 1080 pixels wide gives a banner 432 pixels tall, a 5:2 ratio.
        lp.height = (int) (metrics.widthPixels * 0.4);
        banner.setLayoutParams(lp);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setLoopTime(5000);
    }

    public void setData(final List<String> urls) {
        // Null or empty lists are ignored and the current banner content stays.
        if (CollectionUtils.isEmpty(urls))return;
        bannerBeans.clear();
        bannerUrls.clear();
        // After this line the field refers to the caller's list itself, not to the list created in
        // initData.
        bannerUrls = urls;
        bannerAdapter = new ZoneBannerAdapter(urls);
        // A new adapter is made on every call; the cast throws ClassCastException if the context
        // is not a LifecycleOwner.
        banner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        // Indicator sizes are converted from dp: 8 dp normal width, 10 dp selected width, and 6 dp
        // spacing set below.
        banner.setIndicatorWidth(ScreenUtils.dp2px(getContext(), 8),
                ScreenUtils.dp2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(ScreenUtils.dp2px(getContext(), 6));
    }

    public ZoneAllBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneAllBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zoom_all_banner;
    }
}
