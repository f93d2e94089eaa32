/*
 * Shows an auto-looping image banner above the goods list. It is hidden on creation and sized in
 * initViews to a height derived from the screen width. setAdvDatas fills it by copying the
 * banners, collecting their image URLs into a new adapter and sending each click back to the
 * HomeBanner at that position. The hosting Context must be a LifecycleOwner.
 */
package com.ralvotro.ytt.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import app.home.adapter.HomeBannerAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.ralvotro.ytt.tools.UrlRouter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import ui.dimens.Dimens;

import java.util.ArrayList;
import java.util.List;

public class GoodsBannerView extends BaseXViewGroup {

    private Banner banner;
    private List<HomeBanner> banners;
    private List<String> imageUrls;
    private HomeBannerAdapter adapter;

    public GoodsBannerView(Context context) {
        super(context);
    }

    public GoodsBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_banner;
    }

    @Override
    public void initialize(Context context) {
        super.initialize(context);
        // Both lists are created once and reused; setAdvDatas clears them before refilling.
        banners = new ArrayList<>();
        imageUrls = new ArrayList<>();
        // Stays hidden until setAdvDatas receives at least one banner.
        setVisibility(GONE);
    }

    @Override
    public void initViews() {
        super.initViews();
        banner = (Banner) findViewById(R.id.goods_banner);
        final DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // Same height formula as the list header images, so both keep the same proportions
        // relative to the screen width.
        int height = dm.widthPixels*Dimens.itemWidthS/Dimens.itemHeightS;
        lp.height = height;
        banner.setLayoutParams(lp);

        banner.setIndicator(new CircleIndicator(getContext()));
        // Slides advance every 5000 ms.
        banner.setLoopTime(5000);
    }

    /**
     * For example, an empty list briefly sets the view visible, then hides it and returns without
     * touching the adapter; a single poster gives one URL and a visible banner.
     */
    public void setAdvDatas(List<HomeBanner> banners) {
        setVisibility(VISIBLE);
        this.banners.clear();
        imageUrls.clear();
        // The click listener reads this internal copy by position, and its order matches
        // imageUrls.
        this.banners.addAll(banners);
        if (CollectionUtils.isEmpty(this.banners)) {
            setVisibility(GONE);
            return;
        }
        for (int i = 0; i < banners.size(); i++) {
            imageUrls.add(banners.get(i).img);
        }
        adapter = new HomeBannerAdapter(imageUrls);

        // The cast requires the view's Context to be a LifecycleOwner; otherwise it throws
        // ClassCastException.
        banner.setAdapter(adapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The position indexes the copied banners, so each click opens the banner whose
                // image was shown.
                UrlRouter.openBanner(getContext(),GoodsBannerView.this.banners.get(position));
            }
        });
        banner.setIndicatorWidth(ScreenUtils.dp2px(getContext(), 8),ScreenUtils.dp2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));

        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(ScreenUtils.dp2px(getContext(),6));
    }

}
