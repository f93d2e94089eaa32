/*
 * Shows home page banners in a three-column grid and opens a banner when its cell is tapped.
 * initData creates the empty list and adapter that initView attaches to the recycler. initListener
 * handles taps, and setData swaps in a new list and controls visibility.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.home.adapter3.PopupBannerAdapter;

/**
 * 首页 banner 三列宫格展示view
 */
public class HomeWdowView extends BaseXViewGroup {


    private RecyclerView recycler;

    private PopupBannerAdapter adapter;

    /**
     * Replaced by each setData call. The click handler reads from it, so it must hold the same
     * list the adapter shows.
     */
    private List<HomeBanner> banners;

    public HomeWdowView(Context context) {
        super(context);
    }

    public HomeWdowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeWdowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initData(Context context) {
        super.initData(context);
        banners = new ArrayList<>();
        adapter = new PopupBannerAdapter(banners);
    }

    @Override
    public void initView() {
        super.initView();

        recycler = findViewById(R.id.view_wdow_re);
        recycler.setAdapter(adapter);
        // Three spans per row; for example, seven banners fill rows of 3, 3 and 1.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the banner in the field rather than in the adapter's own data, relying
                // on setData to pass the same list to both.
                HomeBanner banner = banners.get(position);
                UrlRouter.openBanner(getContext(), banner);
            }
        });
    }

    /**
     * Null or empty input hides the grid but leaves the adapter's previous rows unchanged.
     * Non-empty input shows the grid and passes the same list to the adapter.
     */
    public void setData(List<HomeBanner> banners) {
        this.banners = banners;
        if (CollectionUtils.isEmpty(banners)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            adapter.setNewData(this.banners);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_home_wdow;
    }
}
