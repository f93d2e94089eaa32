/*
 * Builds a pull-to-refresh list inside the layout that the superclass inflates. It finds the
 * refresh layout, header, footer, recycler, empty, loading, top and bottom views, installs the
 * adapter from createAdapter(), and turns refresh and load-more gestures into loadData calls that
 * carry a page number. pageIndex is the shared state: onRefresh and reload set it to 1, and each
 * load-more adds 1. The boolean and color hooks are read once, while initList runs from the
 * constructor, so later overrides of their results have no effect on an already built view.
 */
package com.ralvotro.ytt.base.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 列表封装
 */
public abstract class BaseLitsMultipleView extends BaseXViewGroup {
    /**
     * Page number last requested. It starts at 0, becomes 1 after onRefresh or reload, and grows
     * by 1 with each load-more.
     */
    private int pageIndex = 0;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private View loadingView;
    private ClassicsHeader refreshHeader;
    private ClassicsFooter refreshFooter;
    private View emptyView;
    /**
     * Holds the empty view added as the adapter's header when isEmptyViewAsHeader() is true; it
     * stays null otherwise.
     */
    private View headerView;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;

    /**
     * Layout inflation happens in the superclass constructor, so every constructor calls
     * initList() afterwards, when the views it looks up already exist.
     */
    public BaseLitsMultipleView(Context context) {
        super(context);
        initList();
    }

    /**
     * Runs from the constructor, so overridden hooks called here (onBeforeInit, createAdapter, the
     * is* and color methods, onAfterInit) run before any subclass field initializers have run.
     */
    private void initList() {
        // Called before any view lookup, so an override cannot rely on the fields below yet.
        onBeforeInit();
        emptyView = findViewById(R.id.simple_list_empty);
        loadingView = findViewById(R.id.simple_list_loading);
        topLayout = findViewById(R.id.simple_list_top);
        bottomLayout = findViewById(R.id.simple_list_but);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.simple_list_refresh);
        refreshHeader = (ClassicsHeader) findViewById(R.id.simple_list_refresh_hander);
        refreshFooter = (ClassicsFooter) findViewById(R.id.simple_list_refresh_footer);
        refreshHeader.setAccentColorId(R.color.C2);
        refreshHeader.setPrimaryColorId(R.color.C6);
        refreshFooter.setAccentColorId(R.color.C2);
        refreshFooter.setPrimaryColorId(R.color.C6);

        recyclerView = (RecyclerView) findViewById(R.id.simple_list_re);
        recyclerView.setBackgroundColor(getRecyclerBackgroundColor());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter, layout manager and empty header are set up only when createAdapter()
        // returns non-null.
        if (null != createAdapter()) {
            adapter = createAdapter();
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(createLayoutManager());
            if (isEmptyViewAsHeader()) {
                // Each getEmptyView() call inflates a new view, so this header is a separate
                // instance from the layout's simple_list_empty view.
                headerView = getEmptyView();
                adapter.addHeaderView(headerView);
            }
        }
        // The recycler does not take part in nested scrolling with an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(recyclerView);
        refreshLayout.setEnableRefresh(isRefreshEnabled());//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadMore(isAutoLoadMoreEnabled());//是否在列表滚动到底部时自动加载更多
        refreshLayout.setEnableScrollContentWhenLoaded(isScrollContentWhenLoaded());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The qualified call reaches the outer public onRefresh(), which the listener's
                // own onRefresh(RefreshLayout) would otherwise shadow.
                BaseLitsMultipleView.this.onRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the call, so after a refresh (page 1) the first
                // load-more requests page 2.
                pageIndex++;
                loadData(pageIndex);
            }
        });
        onAfterInit();
    }

    /**
     * Inflates a new empty view on each call and tints its inner layout. A debounced tap on it
     * calls reload().
     */
    private View getEmpView() {
        View view = View.inflate(getContext(), R.layout.simple_empty_view, null);
        LinearLayout linearLayout = view.findViewById(R.id.simple_empty_lyout);
        linearLayout.setBackgroundColor(getEmptyBackgroundColor());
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
        // Resets to 0 and adds 1, so the page is always 1 afterwards. Unlike reload(), this does
        // not show the loading view.
        pageIndex = 0;
        int pageLocal = 1;
        pageIndex = pageIndex + pageLocal;
        loadData(pageIndex);
    }

    public void reload() {
        pageIndex = 0;
        int pageLocal = 1;
        pageIndex = pageIndex + pageLocal;
        // The loading view is made visible before the request goes out. This class never hides it
        // again.
        showLoading();
        loadData(pageIndex);
    }

    /**
     * The default returns a new clickable empty view. Subclasses may return their own view, which
     * becomes the list header.
     */
    protected View getEmptyView() {
        return getEmpView();
    }

    protected abstract BaseQuickAdapter createAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.simple_view_multiple_list;
    }

    public void onBeforeInit() {
    }

    /**
     * 加载数据
     *
     * @param pageIndex
     */
    protected abstract void loadData(int pageIndex);

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected int getEmptyBackgroundColor() {
        return getContext().getColor(R.color.C6);
    }

    public void onAfterInit() {
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected int getRecyclerBackgroundColor() {
        return getContext().getColor(R.color.C6);
    }

    protected boolean isScrollContentWhenLoaded() {
        return false;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    public void showLoading() {
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected boolean isEmptyViewAsHeader() {
        return true;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public View getButAllView() {
        return bottomLayout;
    }

    protected boolean isAutoLoadMoreEnabled() {
        return false;
    }

    public RecyclerView getRecy() {
        return recyclerView;
    }

    public RecyclerView getRecycler() {
        return recyclerView;
    }

    public View getTopAllView() {
        return topLayout;
    }

    /**
     * Toggles the layout's own empty view, not the header view. The background color is applied
     * again each time the view is shown.
     */
    public void setIsEmpty(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBackgroundColor(getEmptyBackgroundColor());
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Like the other constructors, this builds the list only after super has inflated the layout.
     */
    public BaseLitsMultipleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initList();
    }

    public BaseLitsMultipleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initList();
    }
}
