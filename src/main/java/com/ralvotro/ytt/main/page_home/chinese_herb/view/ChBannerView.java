/*
 * Shows a looping image banner built from HomeBanner items and routes a tap on a slide to its
 * item. The view starts hidden in initData, and initViews sizes the banner from the screen width
 * and sets its indicator and loop time. setAdvDatas then shows the view, copies the items, derives
 * their image URLs and attaches a new adapter and click listener.
 */
package com.ralvotro.ytt.main.page_home.chinese_herb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.MyDrawableIndicator;
import com.ralvotro.ytt.tools.UrlRouter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import ui.dimens.Dimens;

import app.home.adapter3.BannerImageAdapter2;

public class ChBannerView extends BaseXViewGroup {
    private Banner banner;
    private List<HomeBanner> herbBanners;
    private List<String> imageUrls;
    private BannerImageAdapter2 bannerAdapter;

    public ChBannerView(Context context) {
        super(context);
    }

    public ChBannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChBannerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ch_adv_top;
    }

    @Override
    public void initData(Context context) {
        herbBanners = new ArrayList<>();
        imageUrls = new ArrayList<>();
        setVisibility(GONE);
    }

    @Override
    public void initViews() {
        banner = findViewById(R.id.v_banner);

        // Banner height follows the screen width at a fixed aspect ratio
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Multiplication runs before the integer division, so less is lost to truncation; if the
        // two constants were 3 and 4, a 1080-pixel-wide screen would give 1080 * 3 / 4 = 810
        // pixels.
        params.height = displayMetrics.widthPixels * Dimens.itemWidthS / Dimens.itemHeightS;
        banner.setLayoutParams(params);

        banner.setIndicator(new MyDrawableIndicator(getContext(), R.drawable.icon_zy_banner_no, R.drawable.icon_zy_banner_ok, 10, 12));
        banner.setLoopTime(5000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keep the parent from intercepting while the banner is being dragged
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Only move events make this request, so a plain tap is left to normal dispatch.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    /**
     * banners must not be null, and getContext() must be a LifecycleOwner or the cast throws; each
     * call replaces both lists and builds a new adapter, and the view becomes visible even for an
     * empty list.
     */
    public void setAdvDatas(List<HomeBanner> banners) {
        setVisibility(VISIBLE);

        herbBanners.clear();
        imageUrls.clear();

        herbBanners.addAll(banners);

        for (int i = 0; i < banners.size(); i++) {
            imageUrls.add(banners.get(i).img);
        }

        bannerAdapter = new BannerImageAdapter2(imageUrls);
        banner.setAdapter(bannerAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position indexes herbBanners, which holds the same items in the same order as
                // the imageUrls given to the adapter.
                UrlRouter.openBanner(getContext(), herbBanners.get(position));
            }
        });
    }

}
