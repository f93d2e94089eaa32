/*
 * Shows search keywords in a vertically animated marquee whose items enter from the bottom and
 * leave at the top. Each setData either hides the whole view for empty input or stores the list
 * and rebuilds the marquee factory and click listener. Rotation runs only while there is more than
 * one keyword. It pauses when the view stops being visible and resumes when it becomes visible
 * again. A tap stops rotation and can route to the keyword's target.
 */
package com.ralvotro.ytt.main.page_home.home.view.search_quee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gongwen.marqueen.MarqueeView;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.UrlRouter;
import logging.Logger;

import java.util.List;

public class SearchMarqueeView extends BaseXViewGroup {
    /**
     * Public and set in initView; it is null before that, hence the guards in the visibility and
     * flipping methods.
     */
    public MarqueeView<LinearLayout, SearchKeyword> marqueeView;

    // 是否需要跳转详情
    private boolean jumpOnClick = false;

    /**
     * Null until setData receives a non-empty list; refreshFlipping does nothing while it is null.
     */
    private List<SearchKeyword> keywords;

    public SearchMarqueeView(Context context) {
        super(context);
    }

    public SearchMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setupMarquee() {
        // A new factory is built on each setData, so the marquee always shows the latest list.
        SearchMarqueeAdapter searchMarqueeAdapter = new SearchMarqueeAdapter(getContext());
        searchMarqueeAdapter.setData(keywords);
        marqueeView.setOnItemClickListener(new com.gongwen.marqueen.util.OnItemClickListener<LinearLayout, SearchKeyword>() {
            @Override
            public void onItemClickListener(LinearLayout linearLayout, SearchKeyword keyword, int i) {
                // Routing needs the flag set, a non-zero target type and a non-empty URL.
                // Otherwise the tap only stops rotation.
                if (jumpOnClick) {
                    if (keyword.target_type != 0 && !TextUtils.isEmpty(keyword.url)) {
                        UrlRouter.openByType(getContext(), keyword.target_type, keyword.url);
                    }
                }
                marqueeView.stopFlipping();
                // The flag is cleared after every tap, so a later tap routes only if the flag is
                // set again.
                jumpOnClick = false;
            }
        });
        marqueeView.setAnimInAndOut(R.anim.in_bottom, R.anim.out_top);
        marqueeView.setMarqueeFactory(searchMarqueeAdapter);
        // Brings rotation in line with the new list size straight away.
        refreshFlipping();
    }

    @Override
    public void initView() {
        super.initView();
        marqueeView = findViewById(R.id.sear_quee);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_quee;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (marqueeView == null)
            return;
        // Resumes through refreshFlipping, so a single keyword stays still when the view is shown
        // again.
        if (visibility == View.VISIBLE) {
            refreshFlipping();
        } else {
            stopFlipping();
        }
    }

    public void refreshFlipping() {
        if (marqueeView == null || keywords == null)
            return;
        // Example: two keywords start rotation if it is not already running, while one keyword
        // stops it, so a lone entry stays still.
        if (keywords.size() > 1) {
            if (!marqueeView.isFlipping()) {
                marqueeView.startFlipping();
            }
        } else {
            marqueeView.stopFlipping();
        }
    }

    // 填充数据
    public void setData(List<SearchKeyword> list) {
        if (CollectionUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        keywords = list;
        setVisibility(VISIBLE);
        setupMarquee();
    }

    // 多于一条且未在轮播时开启轮播，否则停止
    public void toggleFlipping() {
        Logger.log(marqueeView.isFlipping());
        // No null checks here, so setData must already have been called with a non-empty list and
        // initView must have run. Example: with three keywords, rotation stops if it is running
        // and starts if it is stopped; with one keyword it always stops.
        if (keywords.size() > 1 && !marqueeView.isFlipping()) {
            marqueeView.startFlipping();
        } else {
            marqueeView.stopFlipping();
        }
    }

    public void stopFlipping() {
        if (marqueeView == null)
            return;
        marqueeView.stopFlipping();
    }
}
