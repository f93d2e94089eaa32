/*
 * Shows HomeBanner promotion items in a two-column grid. It is hidden from initData until setData
 * receives a non-empty list.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter3.PromotionAdapter;

public class HomePromView extends BaseXViewGroup {
    private List<HomeBanner> promList;
    private RecyclerView promRecycler;

    private PromotionAdapter promAdapter;

    public HomePromView(Context context) {
        super(context);
    }

    public HomePromView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePromView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_prom;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        // The adapter starts on an empty list that setData later replaces.
        promList = new ArrayList<>();
        promAdapter = new PromotionAdapter(promList);
        this.setVisibility(GONE);
    }

    @Override
    public void initView() {
        super.initView();

        promRecycler = findViewById(R.id.view_prom_re);
        promRecycler.setAdapter(promAdapter);
        promRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        promRecycler.setNestedScrollingEnabled(false);

    }

    public void setData(List<HomeBanner> xBlocks) {
        // Null or empty input only hides the section; the adapter keeps its previous items.
        if (CollectionUtils.isEmpty(xBlocks)) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        // The field takes the caller's list itself, and the adapter is handed that same reference.
        promList = xBlocks;
        promAdapter.setNewData(promList);
    }
}
