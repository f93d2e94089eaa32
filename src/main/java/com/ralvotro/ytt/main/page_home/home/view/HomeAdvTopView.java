/*
 * Shows an auto-scrolling banner carousel with circle indicators. Its height is fixed once in
 * initView from the screen width. It stays hidden until setData gets a non-empty list. After that
 * it copies the banners, builds an adapter from their image URLs and opens the tapped banner
 * through UrlRouter.
 */
package com.ralvotro.ytt.main.page_home.home.view;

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
import com.ralvotro.ytt.tools.UrlRouter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter3.HomeBannerAdapter;
import ui.dimens.Dimens;

public class HomeAdvTopView extends BaseXViewGroup {

    public HomeAdvTopView(Context context) {
        super(context);
    }

    public HomeAdvTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAdvTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv_two;
    }

    private Banner banner;
    private HomeBannerAdapter adapter;

    @Override
    public void initData(Context context) {
        super.initData(context);
        // The lists are created once so that setData can clear and refill them and the click
        // listener can always read banners.
        banners = new ArrayList<>();
        titles = new ArrayList<>();
    }


    @Override
    public void initView() {
        super.initView();

        banner = findViewById(R.id.view_home_adv_two);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // This is all integer arithmetic. The width is multiplied by Dimens.gapS before dividing
        // by Dimens.itemHeightM, so only the final quotient is truncated. The height is computed
        // only here, not when the data changes.
        lp.height = dm.widthPixels * Dimens.gapS / Dimens.itemHeightM;
        banner.setLayoutParams(lp);
        banner.setIndicator(new CircleIndicator(getContext()));
        // Each page stays on screen for 5000 ms before the carousel advances.
        banner.setLoopTime(5000);

        // Hidden until setData receives at least one banner.
        setVisibility(GONE);
    }

    private List<HomeBanner> banners;
    private List<String> titles;

    /**
     * A null or empty list hides the view and keeps the previous adapter. Any other list replaces
     * all banners and rebuilds the carousel.
     */
    public void setData(List<HomeBanner> data) {
        if (CollectionUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The lists are cleared and refilled from the caller's list. titles has the same order, so
        // a click position indexes banners directly.
        banners.clear();
        titles.clear();
        banners.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            titles.add(data.get(i).img);
        }
        adapter = new HomeBannerAdapter(titles);
        // The context must be a LifecycleOwner; otherwise this cast throws ClassCastException.
        banner.setAdapter(adapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                UrlRouter.openBanner(getContext(), banners.get(position));
            }
        });
        banner.setIndicatorWidth(ScreenUtils.dp2px(getContext(), 8.0F), ScreenUtils.dp2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(ScreenUtils.dp2px(getContext(), 6.0F));
    }


}
