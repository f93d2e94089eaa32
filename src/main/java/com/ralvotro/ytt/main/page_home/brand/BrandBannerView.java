/*
 * Shows a self-hiding, auto-looping banner with rounded corners whose height follows the screen
 * width. initData creates the backing lists and hides the view. initView sizes and styles the
 * Banner. setAdvDatas either keeps the view hidden or fills two parallel lists: the banner objects
 * used for click routing and their image URLs used by the adapter. Move events ask the parent not
 * to intercept, so swiping the banner is not taken over by a scrolling container.
 */
package com.ralvotro.ytt.main.page_home.brand;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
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

import ui.dimens.Dimens;
import app.home.adapter3.HomeBannerAdapter;

public class BrandBannerView extends BaseXViewGroup {

    private Banner banner;

    private HomeBannerAdapter bannerAdapter;

    /**
     * This list is index-aligned with imageUrls, so a clicked position from the adapter selects
     * the matching HomeBanner.
     */
    private List<HomeBanner> homeBanners;

    private List<String> imageUrls;

    public BrandBannerView(Context context) {
        super(context);
    }

    public BrandBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_brand_adv_top;
    }

    @Override
    public void initData(Context context) {
        homeBanners = new ArrayList<>();
        imageUrls = new ArrayList<>();
        // The view stays hidden until setAdvDatas receives a non-empty list.
        this.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        banner = findViewById(R.id.v_banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // Height is screen width × itemWidthS / itemHeightS. Multiplying first keeps integer
        // truncation to a single division. For example, 1080px with values 1 and 2 gives 540px.
        lp.height = dm.widthPixels * Dimens.itemWidthS / Dimens.itemHeightS;
        banner.setLayoutParams(lp);
        banner.setIndicator(new CircleIndicator(getContext()));
        // Slides advance every 5000 ms.
        banner.setLoopTime(5000L);
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dp2px(getContext(), 10.0F));
            }
        });
        // Without clipToOutline the 10dp rounded outline would only affect shadows and not clip
        // the images.
        banner.setClipToOutline(true);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() ==  MotionEvent.ACTION_MOVE) {
            // This fires on every move reaching this view. The parent stops intercepting for the
            // rest of that gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    //配置banner内容
    public void setAdvDatas(List<HomeBanner> setAdv_datas) {
        // Anything CollectionUtils.isEmpty reports as empty hides the whole view instead of
        // showing a blank banner.
        if (CollectionUtils.isEmpty(setAdv_datas)) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            // Both lists are cleared and refilled together, so repeated calls never mix old and
            // new entries and indexes stay aligned.
            homeBanners.clear();
            imageUrls.clear();
            homeBanners.addAll(setAdv_datas);
            for (int i = 0; i < setAdv_datas.size(); i++) {
                imageUrls.add(setAdv_datas.get(i).img);
            }

            bannerAdapter = new HomeBannerAdapter(imageUrls);
            // The cast requires the hosting Context to be a LifecycleOwner, such as an AndroidX
            // activity. Otherwise a ClassCastException is thrown here.
            banner.setAdapter(bannerAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    UrlRouter.openBanner(getContext(), homeBanners.get(position));
                }
            });
            // Indicator dots use two widths, 8dp and 10dp, spaced 6dp apart, with the selected dot
            // in color C1.
            banner.setIndicatorWidth(ScreenUtils.dp2px(getContext(), 8.0F), ScreenUtils.dp2px(getContext(), 10.0F));
            banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
            banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            banner.setIndicatorSpace(ScreenUtils.dp2px(getContext(), 6.0F));
        }
    }
}
