/*
 * The home top bar. The adapter created in initData must exist before initView attaches it to the
 * icon row, and initListener routes taps on an icon to its banner link. setTopData replaces both
 * the icons and the search hints on each call. startMarquee and stopMarquee forward to the search
 * view so the host can pause the rotating hints.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.main.page_home.home.view.search_quee.HomeSearchView;
import com.ralvotro.ytt.main.page_home.home.view.search_quee.SearchKeyword;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter3.BannerImageAdapter;

/**
 * Home top bar: the search box, whose rotating hints are the top notices, and a row of top entry
 * icons that open their banner links.
 */
public class HomeBaseTopView extends BaseXViewGroup {
    private HomeSearchView searchView;
    private RecyclerView appList;
    private BannerImageAdapter appAdapter;
    /**
     * apps is the list the click handler indexes. setTopData gives the adapter this same list, so
     * each tapped position matches its entry.
     */
    private List<HomeBanner> apps;

    public HomeBaseTopView(Context context) {
        super(context);
    }

    public HomeBaseTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBaseTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_base_top;
    }

    @Override
    protected void initData(Context context) {
        super.initData(context);
        apps = new ArrayList<>();
        // The adapter starts on an empty list, so the row can be attached before any data arrives.
        appAdapter = new BannerImageAdapter(apps);
    }

    @Override
    protected void initView() {
        super.initView();
        searchView = findViewById(R.id.home_search_view);
        appList = findViewById(R.id.home_top_app_re);
        appList.setAdapter(appAdapter);
        appList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is turned off so the horizontal row does not pass its scrolling to an
        // enclosing scrolling parent.
        appList.setNestedScrollingEnabled(false);
        // The row stays hidden until setTopData brings at least one entry.
        appList.setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is read from the field apps rather than from the adapter, which relies
                // on setTopData keeping the two as one list.
                UrlRouter.openBanner(getContext(), apps.get(position));
            }
        });
    }

    /**
     * topApps fill the icon row; notices become the search box hints (an empty list leaves the
     * search view's placeholder hint).
     */
    public void setTopData(List<HomeBanner> topApps, List<HomeBanner> notices) {
        // A null list becomes a new empty one, so the adapter and the click handler never see
        // null. A non-null list is stored as the caller's own object.
        apps = topApps == null ? new ArrayList<>() : topApps;
        appAdapter.setNewData(apps);
        // For example, two icons make the row VISIBLE, while null or an empty list makes it GONE.
        appList.setVisibility(CollectionUtils.isEmpty(apps) ? GONE : VISIBLE);

        // A new list is built on every call, so the hints from an earlier call are fully replaced.
        // A null notices list yields no hints.
        List<SearchKeyword> keywords = new ArrayList<>();
        if (notices != null) {
            for (HomeBanner notice : notices) {
                // Each hint carries the notice's target_type and url along with its name as text.
                SearchKeyword keyword = new SearchKeyword(notice.name);
                keyword.target_type = notice.target_type;
                keyword.url = notice.url;
                keywords.add(keyword);
            }
        }
        // setData is always called, even with an empty list, so stale hints never remain.
        searchView.setData(keywords);
    }

    public void startMarquee() {
        // The null checks cover calls made before initView has bound the search view.
        if (searchView != null) searchView.startFlipping();
    }

    public void stopMarquee() {
        if (searchView != null) searchView.stopFlipping();
    }
}
