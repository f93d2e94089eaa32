/*
 * Image banner that stays hidden until setAdvDatas gets a non-empty list. initData creates the two
 * lists and hides the view, and initView sizes the banner and sets its indicator and loop time.
 * setAdvDatas fills the lists, builds a new adapter from the image urls and routes clicks back to
 * the matching HomeBanner.
 */
package com.ralvotro.ytt.main.page_home.diy_room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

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

import app.home.adapter.HomeBannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiyBannerView extends BaseXViewGroup {
    public DiyBannerView(Context context) {
        super(context);
    }

    public DiyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_banner;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        this.homeBanners = new ArrayList<>();
        this.imageUrls = new ArrayList<>();
        setVisibility(GONE);
    }

    @Override
    public void initView() {
        super.initView();
        banner = findViewById(R.id.goods_banner);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Height follows screen width at 35%: on a 1080 px wide screen the banner is 378 px tall.
        params.height = (int) (screenWidth * 0.35);
        banner.setLayoutParams(params);
        banner.setIndicator(new CircleIndicator(getContext()));
        // Pages change every 5000 ms, that is every five seconds.
        banner.setLoopTime(5000);
    }

    private Banner banner;
    private HomeBannerAdapter bannerAdapter;
    /**
     * Kept in the same order as imageUrls, so a clicked banner position picks the matching
     * HomeBanner.
     */
    private List<HomeBanner> homeBanners;
    private List<String> imageUrls;

    public void setAdvDatas(List<HomeBanner> list) {
        // The list must not be null, since addAll needs a collection; an empty list clears both
        // lists and hides the view again.
        setVisibility(VISIBLE);
        homeBanners.clear();
        imageUrls.clear();
        homeBanners.addAll(list);
        if (CollectionUtils.isEmpty(homeBanners)) {
            setVisibility(GONE);
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            imageUrls.add(list.get(i).img);
        }
        // A fresh adapter is built on every call from the rebuilt url list.
        bannerAdapter = new HomeBannerAdapter(imageUrls);
        banner
                .setAdapter(bannerAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                UrlRouter.openBanner(getContext(), homeBanners.get(position));
            }
        });
        // Indicator dots are 8 dp normally and 10 dp when selected, spaced 6 dp apart.
        banner.setIndicatorWidth(
                ScreenUtils.dp2px(getContext(), 8f),
                ScreenUtils.dp2px(getContext(), 10f));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(ScreenUtils.dp2px(getContext(), 6f));
    }

}
