/*
 * Shows shortcut HomeBanner entries in a horizontally scrolling list paired with a ScrollZyBar
 * that follows its scroll position. initData creates the adapter over an empty list, and initViews
 * binds the list and finds the bar. bindEvents wires item taps to UrlRouter and scroll events to
 * the bar. setData either shows the view, gives the adapter the new list and links the bar to it,
 * or clears and hides the view when there is nothing to show.
 */
package com.ralvotro.ytt.main.page_home.chinese_herb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.UrlRouter;

import app.home.adapter.ShortVideoAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ChShortcutView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private List<HomeBanner> shortcutData;
    private ShortVideoAdapter shortcutAdapter;
    private ScrollZyBar scrollBar;

    public ChShortcutView(Context context) {
        super(context);
    }

    public ChShortcutView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChShortcutView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ch_short;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        shortcutData = new ArrayList<>();
        shortcutAdapter = new ShortVideoAdapter(shortcutData);
    }

    @Override
    public void initViews() {
        super.initViews();

        scrollBar = findViewById(R.id.view_ch_scroll);
        recyclerView = findViewById(R.id.view_ch_short);
        recyclerView.setAdapter(shortcutAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);

        setVisibility(GONE);
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        shortcutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // shortcutData is the same list last passed to the adapter, so position picks the
                // tapped entry.
                UrlRouter.openBanner(getContext(), shortcutData.get(position));
            }
        });

        // Keep the custom scroll bar in step with the list
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The bar comes from findViewById and can be null, so it is checked before
                // syncing.
                if (scrollBar != null)
                    scrollBar.syncPosition();
            }
        });
    }

    public void setData(List<HomeBanner> list) {
        if (list == null || CollectionUtils.isEmpty(list)) {
            shortcutAdapter.setNewData(new ArrayList<>());
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        this.shortcutData = list;
        shortcutAdapter.setNewData(list);
        // The bar is linked to the list only once data is present, after the adapter already holds
        // the items.
        scrollBar.setRecycleView(recyclerView);
    }
}
