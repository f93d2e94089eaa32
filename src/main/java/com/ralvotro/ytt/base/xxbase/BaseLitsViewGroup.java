/*
 * Builds a pull-to-refresh list inside the layout that the superclass inflates, and also handles
 * the paged results that come back. initList wires the adapter, the refresh header and footer
 * colors, and the gesture listeners; refresh and load-more gestures call loadPage with a page
 * number held in pageIndex. Subclasses answer by calling setData2, which hides the loading view,
 * ends both refresh animations, decides whether more pages can be loaded, and either replaces or
 * appends the adapter's data. stopRefreshing does the same cleanup without touching the data. Both
 * the layout's empty view and the optional header empty view call reload() when tapped.
 */
package com.ralvotro.ytt.base.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 列表封装
 */
public abstract class BaseLitsViewGroup extends BaseXViewGroup {
    /**
     * Page number last requested or last reported by setData2. It is set to 1 on refresh, reload
     * and loadIfEmpty, and increased by 1 on each load-more.
     */
    private int pageIndex = 0;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private View loadingView;
    private ClassicsHeader refreshHeader;
    private ClassicsFooter refreshFooter;
    private View emptyView;

    public BaseLitsViewGroup(Context context) {
        super(context);
        initList();
    }

    /**
     * Runs from the constructor, so overridden hooks called here run before any subclass field
     * initializers have run.
     */
    private void initList() {
        emptyView = findViewById(R.id.simple_list_empty);
        loadingView = findViewById(R.id.simple_list_loading);
        // The loading view is tinted before anything else, because setData2 and stopRefreshing
        // later toggle its visibility.
        loadingView.setBackgroundColor(getLoadingBackgroundColor());
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.simple_list_refresh);
        refreshHeader = (ClassicsHeader) findViewById(R.id.simple_list_refresh_header);
        refreshFooter = (ClassicsFooter) findViewById(R.id.simple_list_refresh_footer);
        recyclerView = (RecyclerView) findViewById(R.id.simple_list_re);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter, layout manager and optional empty header are set up only when
        // createAdapter() returns non-null.
        if (null != createAdapter()) {
            adapter = createAdapter();
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(createLayoutManager());
            if (isEmptyViewAsHeader()) {
                adapter.addHeaderView(getEmptyView());
            }
        }
        adapter.bindToRecyclerView(recyclerView);
        refreshLayout.setEnableRefresh(isRefreshEnabled());//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadMore(isAutoLoadMoreEnabled());//是否在列表滚动到底部时自动加载更多
        refreshLayout.setEnableScrollContentWhenLoaded(isScrollContentWhenLoaded());
        // Colors here are resolved int values from the overridable getters, not resource ids.
        refreshHeader.setAccentColor(getHeaderAccentColor());
        refreshFooter.setAccentColor(getFooterAccentColor());
        refreshHeader.setPrimaryColor(getHeaderBackgroundColor());
        refreshFooter.setPrimaryColor(getFooterBackgroundColor());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BaseLitsViewGroup.this.onRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before loadPage, so after setData2 reports page 2, the next
                // load-more asks for page 3.
                pageIndex++;
                loadPage(pageIndex);
            }
        });
        // The layout's empty view also reloads on a debounced tap, the same as the header empty
        // view from getEmpView.
        emptyView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                reload();
            }
        });
        onAfterInit();
    }

    private View getEmpView() {
        View view = View.inflate(getContext(), R.layout.simple_empty_view, null);
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                reload();
            }
        });
        return view;
    }

    /**
     * 主动调用下拉刷新方法
     */
    public void onRefresh() {
        // Always leaves pageIndex at 1. The loading view is not shown, because the pull-down
        // header already shows progress.
        pageIndex = 0;
        int pageLocal = 1;
        pageIndex = pageIndex + pageLocal;
        loadPage(pageIndex);
    }

    public void reload() {
        pageIndex = 0;
        int pageLocal = 1;
        pageIndex = pageIndex + pageLocal;
        // The loading view appears before page 1 is requested.
        showLoading();
        loadPage(pageIndex);
    }

    /**
     * Requests page 1. The loading view is shown only when the adapter holds no items, so existing
     * rows stay visible while they are refreshed.
     */
    public void loadIfEmpty() {
        pageIndex = 0;
        int pageLocal = 1;
        pageIndex = pageIndex + pageLocal;

        // The null check comes first, so CollectionUtils only sees a non-null list.
        if ((adapter.getData() == null) || CollectionUtils.isListEmpty(adapter.getData())) {
            showLoading();
        }

        loadPage(pageIndex);
    }

    /**
     * The default returns a new view on each call. The result becomes the adapter header when
     * isEmptyViewAsHeader() is true.
     */
    protected View getEmptyView() {
        return getEmpView();
    }

    protected abstract BaseQuickAdapter createAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.simple_view_list;
    }

    public void onAfterInit() {
    }

    protected int getHeaderBackgroundColor() {
        return getContext().getColor(R.color.C6);
    }

    protected int getHeaderAccentColor() {
        return getContext().getColor(R.color.C2);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected int getLoadingBackgroundColor() {
        return getContext().getColor(R.color.C6);
    }

    protected int getFooterBackgroundColor() {
        return getContext().getColor(R.color.C6);
    }

    protected int getFooterAccentColor() {
        return getContext().getColor(R.color.C2);
    }

    protected boolean isScrollContentWhenLoaded() {
        return false;
    }

    /**
     * 加载数据
     *
     * @param pageIndex
     */
    protected abstract void loadPage(int pageIndex);

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    public void showLoading() {
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected boolean isEmptyViewAsHeader() {
        return true;
    }

    /**
     * Example: setData2(list, 3, 3) turns load-more off and appends the list. setData2(list, 1, 5)
     * replaces the data and turns load-more back on only if auto-load-more is enabled. A null list
     * clears the adapter and returns before pageIndex or the load-more flag change.
     */
    public void setData2(List listData, int pageIndex, int totalPage) {
        hideLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (null == listData) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // Stores the caller's page, so later load-more requests continue from the page that
        // actually loaded.
        this.pageIndex = pageIndex;
        if (pageIndex >= totalPage) {
            refreshLayout.setEnableLoadMore(false);//是否在列表滚动到底部时自动加载更多
        } else if (isAutoLoadMoreEnabled()) {
            refreshLayout.setEnableLoadMore(true);
        }
        // Page 1 or lower replaces the list in place with a full redraw. Higher pages go through
        // addData and are added after the existing items.
        if (pageIndex <= 1) {
            adapter.getData().clear();
            adapter.getData().addAll(listData);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(listData);
        }
    }

    protected boolean isAutoLoadMoreEnabled() {
        return false;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecy() {
        return recyclerView;
    }

    public RecyclerView getRecycler() {
        return recyclerView;
    }

    public SmartRefreshLayout getRefresh() {
        return refreshLayout;
    }

    /**
     * Hides the loading view and ends both animations, for answers that carry no list data (for
     * example a failed request).
     */
    public void stopRefreshing() {
        hideLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    public void setIsEmpty(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses GONE, so the hidden loading view takes no layout space.
     */
    public void hideLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initList();
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initList();
    }

}
