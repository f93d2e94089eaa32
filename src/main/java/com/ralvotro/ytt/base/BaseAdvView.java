/*
 * Self-contained banner that pages through HomeItem entries in a ViewPager, with a StripSlide
 * position indicator. setDatas replaces the contents of the single items list in place, and that
 * same list was given to HomeAdvPagerAdapter at construction. refresh then notifies the adapter
 * and moves the indicator to the current page. BannerAutoScroller drives the pager, resuming when
 * the view is attached to a window and pausing when it is detached.
 */
package com.ralvotro.ytt.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.view.StripSlide;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.HomeItem;

import java.util.ArrayList;
import java.util.List;

import app.home.banner.HomeAdvPagerAdapter;
import ui.dimens.Dimens;
import indicator.IndicatorUtil;
import app.home.promo.BannerAutoScroller;

public class BaseAdvView extends RelativeLayout {
    private ViewPager viewPager;
    private HomeAdvPagerAdapter adapter;
    private BannerAutoScroller autoScroller;
    private StripSlide stripSlide;

    /**
     * Never reassigned, only cleared and refilled, because the adapter and the page listener both
     * read this exact list.
     */
    private List<HomeItem> items = new ArrayList<>();


    public BaseAdvView(Context context) {
        super(context);
        initViews();
    }

    public BaseAdvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BaseAdvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The inflate must come first because bindViews looks up the pager and indicator inside the
     * inflated layout.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_base_view_adv, this);
        bindViews();
        addPageListener();
    }

    private void addPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The count is set again on each page change, so the indicator follows the current
                // item total.
                stripSlide.setIcount(items.size());
                stripSlide.setOffset(IndicatorUtil.calculateOffset(position, items.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void bindViews() {
        viewPager = findViewById(R.id.viewpage);
        stripSlide = findViewById(R.id.v_ss);

        adapter = new HomeAdvPagerAdapter(getContext(), items);
        viewPager.setAdapter(adapter);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        autoScroller = new BannerAutoScroller(viewPager);


        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The height keeps a fixed ratio to the screen width; multiplying before dividing keeps
        // integer precision, e.g. a 1080-pixel-wide screen gives 1080 × sectionHeight /
        // bannerHeight, truncated.
        layoutParams.height = dm.widthPixels * Dimens.sectionHeight / Dimens.bannerHeight;
        viewPager.setLayoutParams(layoutParams);

    }

    private void refresh(boolean isNew) {
        // Skips the refresh when there is no context.
        if (getContext() == null) return;
        adapter.notifyDataSetChanged();
        if (isNew) {
            // Jumps only when the item count changed; otherwise the pager stays on its current
            // page.
            viewPager.setCurrentItem(adapter.getStartPosition());
        }
        stripSlide.setIcount(items.size());
        stripSlide.setOffset(IndicatorUtil.calculateOffset(viewPager.getCurrentItem(), items.size()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroller != null) {
            // Auto-scroll runs while the view is in a window, again after each re-attach.
            autoScroller.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoScroller != null) {
            autoScroller.pause();
        }
    }


    public void setDatas(List<HomeItem> data) {

        if (data != null) {
            // A size change counts as new data, e.g. going from 3 to 5 items resets the position,
            // while 3 to 3 with different items keeps it.
            boolean isNew = data.size() != items.size();
            items.clear();
            items.addAll(data);
            refresh(isNew);
        } else {
            // Null data empties the banner, and the indicator is refreshed with a count of 0.
            items.clear();
            refresh(false);
        }
    }


}
