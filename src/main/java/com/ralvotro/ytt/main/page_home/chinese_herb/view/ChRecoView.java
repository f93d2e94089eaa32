/*
 * Shows recommended HomeBanner items as a vertical list inside an outer scrolling list and stays
 * hidden until setData gets a non-empty list. The adapter is created in initData over an empty
 * list and bound to the RecyclerView in initViews. Each setData call either clears the adapter and
 * hides the view, or shows the view and swaps in the new list.
 */
package com.ralvotro.ytt.main.page_home.chinese_herb.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.CollectionUtils;

import app.home.adapter.RecommendAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChRecoView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private List<HomeBanner> recoData;
    private RecommendAdapter recoAdapter;

    public ChRecoView(Context context) {
        super(context);
    }

    public ChRecoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChRecoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ch_reco_list;
    }

    /**
     * Returns null until initViews has run.
     */
    public RecyclerView getRe() {
        return recyclerView;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        recoData = new ArrayList<>();
        recoAdapter = new RecommendAdapter(recoData);
    }

    @Override
    public void initViews() {
        super.initViews();

        recyclerView = findViewById(R.id.view_ch_reco_list);
        recyclerView.setAdapter(recoAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);

        setVisibility(GONE);
    }

    public void setData(List<HomeBanner> list) {
        // A null list and an empty list both count as no data: the adapter is emptied rather than
        // left holding the previous items, and the view collapses.
        if (list == null || CollectionUtils.isEmpty(list)) {
            recoAdapter.setNewData(new ArrayList<>());
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        this.recoData = list;
        recoAdapter.setNewData(list);
    }
}
