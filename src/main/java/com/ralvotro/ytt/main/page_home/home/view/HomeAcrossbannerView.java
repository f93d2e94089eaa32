/*
 * Shows an auto-scrolling carousel of banners with rounded corners and circle indicators. It stays
 * hidden until setBannerData gets a non-empty list. That call sizes the carousel from the screen
 * width and a ratio, copies the banners, builds an adapter from their image URLs and maps each
 * click position back to its banner.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.lifecycle.LifecycleOwner;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.ralvotro.ytt.tools.UrlRouter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter3.HomeBannerAdapter;

public class HomeAcrossbannerView extends BaseXViewGroup {
    public HomeAcrossbannerView(Context context) {
        super(context);
    }

    public HomeAcrossbannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAcrossbannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_across_banner_view;
    }

    private Banner banner;

    private HomeBannerAdapter adapter;

    @Override
    public void initData(Context context) {
        super.initData(context);
        // Both lists are created once and then cleared and refilled on every data call, so the
        // click listener can always read banners.
        banners = new ArrayList<>();
        titles = new ArrayList<>();
        setVisibility(GONE);

    }

    @Override
    public void initView() {
        super.initView();
        banner = findViewById(R.id.view_acrba_banner);
        banner.setIndicator(new CircleIndicator(getContext()));
        // Each page stays on screen for 5000 ms before the carousel advances.
        banner.setLoopTime(5000);
        // Rounds the corners with a 10dp radius. setClipToOutline below is what makes the content
        // clip to that outline.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dp2px(getContext(), 10.0f));
            }
        });
        banner.setClipToOutline(true);
        banner.setIntercept(false);
        setVisibility(GONE);
    }

    private List<HomeBanner> banners;
    private List<String> titles;

    /**
     * ir is the height-to-width ratio applied to the screen width minus 20dp. For example, at
     * 1080px wide and density 3, 20dp is 60px, so a ratio of 0.4 gives (1080 - 60) * 0.4 = 408px.
     * A null or empty list hides the view and leaves the previous height and data in place.
     */
    public void setBannerData(List<HomeBanner> data, double ir) {
        if (CollectionUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        lp.height = (int) ((dm.widthPixels - ScreenUtils.dp2px(getContext(), 20F)) * ir);
        banner.setLayoutParams(lp);

        setVisibility(VISIBLE);
        // The caller's list is copied into this view's own list. titles is filled in the same
        // order, so an adapter position is also an index into banners.
        banners.clear();
        titles.clear();
        banners.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            titles.add(data.get(i).img);
        }
        // A new adapter is built on every call, built from the image URLs only.
        adapter = new HomeBannerAdapter(titles);
        // The context must be a LifecycleOwner; any other context makes this cast throw
        // ClassCastException.
        banner.setAdapter(adapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position comes from the adapter built on titles, so it matches the same item in
                // banners.
                UrlRouter.openBanner(getContext(), banners.get(position));
            }
        });
        banner.setIndicatorWidth(ScreenUtils.dp2px(getContext(), 8.0F), ScreenUtils.dp2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(ScreenUtils.dp2px(getContext(), 6.0F));
    }

    /**
     * Replaces the default 10dp outline with one that uses round, given in dp.
     */
    public void setRound(int round) {
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dp2px(getContext(), round));
            }
        });

    }

}
