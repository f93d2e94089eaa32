/*
 * Shows a top banner carousel whose height is 0.42 of the screen width, with 10dp rounded corners
 * and circle indicators. setAdvDatas copies the banners, builds an adapter from their image URLs
 * and maps each click back to its banner. onTouchEvent stops the parent from intercepting the
 * gesture once a move begins.
 */
package com.ralvotro.ytt.main.page_home.home.view;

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
import com.ralvotro.ytt.tools.ScreenUtils;
import com.ralvotro.ytt.tools.UrlRouter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter3.HomeBannerAdapter;

public class HomeBannerView extends BaseXViewGroup {

    public HomeBannerView(Context context) {
        super(context);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv_top;
    }

    private Banner banner;

    private HomeBannerAdapter adapter;

    @Override
    public void initData(Context context) {
        banners = new ArrayList<>();
        titles = new ArrayList<>();
        // Hidden until setAdvDatas is called.
        setVisibility(GONE);
    }

    @Override
    public void initView() {
        banner = findViewById(R.id.v_banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // The result is truncated to whole pixels; a 1080px-wide screen gives 1080 * 0.42 = 453.6,
        // stored as 453.
        lp.height = (int) (dm.widthPixels * 0.42);
        banner.setLayoutParams(lp);

        banner.setIndicator(new CircleIndicator(getContext()));
        // Each page stays on screen for 5000 ms before the carousel advances.
        banner.setLoopTime(5000);
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dp2px(getContext(), 10.0f));
            }
        });
        // Without clipping to the outline, the rounded outline would not cut the corners of the
        // content.
        banner.setClipToOutline(true);
        banner.setIntercept(false);
    }

    private List<HomeBanner> banners;
    private List<String> titles;

    /**
     * data must not be null. An empty list is accepted and still makes the view visible. The lists
     * are refilled in the same order, so a click position indexes banners.
     */
    public void setAdvDatas(List<HomeBanner> data) {
        setVisibility(VISIBLE);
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // keep the parent from stealing horizontal swipes
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The request holds for the rest of the current gesture. The event is still passed to
            // super, and its result is returned unchanged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
