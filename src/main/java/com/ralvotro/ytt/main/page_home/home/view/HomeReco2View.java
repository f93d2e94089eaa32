/*
 * Shows recommendation banners in a vertical list with nested scrolling turned off. The section is
 * hidden until setData gets a non-empty list.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter3.RecommendAdapter;

public class HomeReco2View extends BaseXViewGroup {

    private List<HomeBanner> recoList;
    private RecyclerView recoRecycler;
    private RecommendAdapter recoAdapter;

    public HomeReco2View(Context context) {
        super(context);
    }

    public HomeReco2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeReco2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_reco2_list;
    }

    /**
     * Exposes the inner RecyclerView to callers; the field stays null until initView has run.
     */
    public RecyclerView getRe() {
        return recoRecycler;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        recoList = new ArrayList<>();
        recoAdapter = new RecommendAdapter(recoList);
    }

    @Override
    public void initView() {
        super.initView();

        recoRecycler = findViewById(R.id.view_reco_list);
        recoRecycler.setAdapter(recoAdapter);
        recoRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recoRecycler.setNestedScrollingEnabled(false);

        // Hidden here in initView, so the section takes no space in the layout until data arrives.
        this.setVisibility(GONE);

    }

    public void setData(List<HomeBanner> xBlocks) {
        // Null or empty input only hides the view; the adapter keeps its earlier items.
        if (CollectionUtils.isEmpty(xBlocks)) {
            this.setVisibility(GONE);
            return;
        }

        // The adapter receives the new list before the view is shown, and the field and adapter
        // share that reference.
        recoList = xBlocks;
        recoAdapter.setNewData(recoList);

        this.setVisibility(VISIBLE);
    }

}
