/*
 * Provides the same paged list as a custom RelativeLayout. Every constructor inflates the shared
 * list layout into this view and at once runs setup, listener wiring, load view setup and
 * startLoad. Subclasses load data in loadPage, where refresh resets pageIndex to 0 and load-more
 * increments it. setNoMoreData keeps the load-more switch and the optional footer row in step, and
 * the inner adapter callback places that footer after the data. Because setup runs inside the
 * constructor, subclass overrides such as getColumn, isLoadOnStart and loadPage run before the
 * subclass's own fields and constructor body are set.
 */
package com.lornelio.xbase.xui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lornelio.xbase.xui.load.LoadAdapter;
import com.ralvotro.ytt.base.load.LoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

import listener.LoadRefreshListener;

import loadprovider.DefaultLoadProvider;

import res.IdRes;
import res.LayoutRes;

public abstract class XXBaseListView extends RelativeLayout implements ItemAdapter.AdapterCallback {

    protected View                             rootView;
    protected LoadView                         loadView;
    protected SmartRefreshLayout               refreshLayout;
    protected RecyclerView                     recyclerView;
    /**
     * Single backing store behind getItemCount, getItem and getAllData; the adapter sees changes
     * only after notifyAdapter.
     */
    protected List                             dataList  = new ArrayList(); //数据列表
    protected ItemAdapter adapter;
    /**
     * Page most recently requested: refresh paths set it to 0 and load-more pre-increments it.
     */
    protected int                              pageIndex = 0;
    private   boolean                          initialized;
    private   int                              startPage = 0;
    /**
     * Starts empty and is not reassigned in this class, so applyPendingData shows the empty state.
     */
    private   List                             pendingData = new ArrayList();
    private   boolean                          hasMore     = false;
    private Object                             loadTag;
    /**
     * Set only through setNoMoreData; with hasFooter it adds a footer row after the data.
     */
    private boolean                            noMoreData;
    private boolean                            hasFooter;  //是否有Footer



    /**
     * All three constructors end in initViews, so a view built from XML or from code is fully
     * wired, and may already have called loadPage, by the time the constructor returns.
     */
    public XXBaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public XXBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public XXBaseListView(Context context) {
        super(context);
        initViews();
    }


    private void initViews() {

        // With this as the root, the layout is attached to this view and the returned view is this
        // view itself, so rootView.findViewById searches the inflated children.
        rootView = RelativeLayout.inflate(getContext(), LayoutRes.listLayout, this);
        //实例化recyclerView
        setupRecyclerView();
        //初始化监听器
        initListeners();
        //初始化加载view
        initLoadView();
        //开始加载
        startLoad();

    }

    /**
     * Used when isLoadOnStart is false: null shows the error state, an empty list the empty state,
     * and otherwise the rows are appended from startPage and noMoreData is set to !hasMore.
     */
    private synchronized void applyPendingData(){
        if(pendingData == null){
            loadView.showError(loadTag);
        }else if(pendingData.size() == 0){
            loadView.showEmpty(loadTag);
        }else {
            pageIndex = startPage;
            dataList.addAll(pendingData);
            notifyAdapter();
            loadView.showContent();
            setNoMoreData(!hasMore);
        }

    }

    /** 获取数据 - Get data */
    public <T> T getItem(int position) { return (T) dataList.get(position); }


    public ItemAdapter getAdapter(){
        return adapter;
    }

    public <T> List<T> getAllData(){
        return dataList;
    }


    @Override
    public int getItemCount(){
        return dataList.size();
    }



    /*
     * 子类要实现的方法
     */
    /** 加载数据 - Load data */
    protected abstract void loadPage(int pageIndex);

    /** 创建Item - Create item */
    @Override
    public abstract int getItemLayoutId(int viewType);
    /** Override for support multiple item types - 重载可支持多item */
    @Override
    public int getItemViewType(int position) { return 0; }
    /** 绑定Item - Bind item */
    @Override
    public abstract void bindItem(final ItemViewHolder holder, int position);




    protected final void initListeners() {
        loadView.setLoadRefresh(new LoadRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry from the load view restarts at page 0, the same as pull-to-refresh.
                pageIndex = 0; loadPage(0);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                XXBaseListView.this.pageIndex = 0; loadPage(0); //第一页
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pre-increment: after page 0 the first load-more requests page 1, then 2, and so
                // on.
                loadPage(++XXBaseListView.this.pageIndex); //下一页
            }
        });


    }


    /** 设置recyclerView列数 - Set RecyclerView column count, 1:Vertical list, 2:Two-column, -1:Horizontal list */
    protected int getColumn() { return 1; }
    /** 设置footer布局id - Set footer layout id */
    protected int getItemFooterLayoutId()  { return -1; }
    /** (1)LinearLayoutManager.VERTICAL 竖直方向的线性列表 - getColumn() 返回 1 */
    /** (2)LinearLayoutManager.HORIZONTAL 水平方向的线性列表 - getColumn() 返回 -1 */
    /** (3)GridLayoutManager.VERTICAL 竖直方向的网格列表 - getColumn() 返回大于1的列数 */
    /** (4)GridLayoutManager.HORIZONTAL 水平方向的网格列表 - getColumn() 返回小于-1的负列数 */
    protected final void setupRecyclerView() {
        loadView = rootView.findViewById(IdRes.loadView);
        refreshLayout = rootView.findViewById(IdRes.refreshLayout);
        recyclerView = rootView.findViewById(IdRes.recyclerView);
        int column = getColumn();
        // Example: 3 gives a vertical three-span grid, while -2 gives a horizontal grid of
        // Math.abs(-2) = 2 spans.
        if (column == 1 || column == -1) { //1,-1线性布局，-1为水平方向
            final LinearLayoutManager lm = new LinearLayoutManager(getContext());
            lm.setOrientation(column > 0 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(lm);
        } else { //其他列数为网格布局，负数为水平方向
            final GridLayoutManager lm = new GridLayoutManager(getContext(),Math.abs(column));
            lm.setReverseLayout(false); //顺序
            lm.setOrientation(column > 0 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
            lm.setAutoMeasureEnabled(true); //自动测量
            recyclerView.setLayoutManager(lm);
        }
        // This wrapper sits between the adapter and this view so a footer can be added: with 5
        // rows and both noMoreData and hasFooter true, the count is 6 and position 5 gets view
        // type -1.
        adapter = new ItemAdapter(getContext(), new ItemAdapter.AdapterCallback() {
            @Override
            public int getItemLayoutId(int viewType) {
                if (noMoreData && hasFooter && viewType == -1) {
                    return XXBaseListView.this.getItemFooterLayoutId();
                }
                return XXBaseListView.this.getItemLayoutId(viewType);
            }

            @Override
            public int getItemCount() {
                int count = XXBaseListView.this.getItemCount();
                if (noMoreData && hasFooter && count > 0) {
                    return ++count;
                }
                return count;
            }

            @Override
            public int getItemViewType(int position) {
                // The unqualified getItemCount is the wrapper's footer-inclusive count, so the
                // footer is always the last position.
                if (noMoreData && hasFooter && getItemCount() - 1 == position) { //最后一个作为Footer
                    return -1;
                }
                return XXBaseListView.this.getItemViewType(position);
            }

            @Override
            public void bindItem(ItemViewHolder holder, int position) {
                // The footer position is left unbound; its layout comes from
                // getItemFooterLayoutId.
                if (noMoreData && hasFooter && getItemCount() == position + 1) {
                    return;
                }
                XXBaseListView.this.bindItem(holder, position);
            }
        });
        recyclerView.setAdapter(adapter);
        // These flags are read during construction, so overrides must answer correctly before
        // subclass fields are set.
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled()); //启用加载
        refreshLayout.setEnableRefresh(isRefreshEnabled()); //启用刷新
    }


    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void initLoadView() {
        loadView.setLoad(new DefaultLoadProvider());
    }



    /** 是否启动时加载数据 - Whether to load data on start */
    protected boolean isLoadOnStart() { return true; }
    /**
     * Marks the view as initialized, then either shows loading and requests page 0, or hands over
     * to applyPendingData without any request.
     */
    protected void startLoad() {
        initialized = true;
        if (isLoadOnStart()) {
            loadView.showLoading();
            pageIndex = 0; //第一页
            loadPage(0);
        } else {
            this.applyPendingData();
        }
    }


    /** 启用加载更多 - Enable load */
    protected boolean isLoadMoreEnabled() { return false; }
    /** 启用刷新 - Enable refresh */
    protected boolean isRefreshEnabled() { return false; }
    /** 重新加载 */
    public void reload() {
        if (loadView != null) {
            // Unlike a pull-to-refresh, this also switches the load view to its loading state.
            loadView.showLoading();
            pageIndex = 0; //第一页
            loadPage(0);
        }
    }

    /** 设置数据背景色 - Set data background color */
    public void setDataBackgroundColor(int color) { if (recyclerView != null) recyclerView.setBackgroundColor(color); }
    /** 设置加载view背景色 - Set load view background color */
    public void setLoadViewBackgroundColor(int color) {  if (loadView != null) loadView.setBackgroundColor(color); }
    /** 是否启用加载更多 - Whether enable load */
    public void setEnableLoadMore(boolean enable) { refreshLayout.setEnableLoadMore(enable); }

    /**
     * Affects the footer only while noMoreData is also true.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
        adapter.notifyDataSetChanged();
    }

    /** 设置加载提供者 - Set load provider */
    public void setLoad(LoadAdapter provider) { loadView.setLoad(provider); }
    /** 设置已无更多数据 */
    public void setNoMoreData(boolean noMoreData) {
        // Stores the flag, turns load-more off when true or back on only if isLoadMoreEnabled
        // allows, and refreshes the adapter so the footer row follows.
        this.noMoreData = noMoreData;
        if (this.noMoreData) {
            refreshLayout.setEnableLoadMore(false); //禁用加载
        } else {
            if (isLoadMoreEnabled()) refreshLayout.setEnableLoadMore(true); //可选启用加载
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }


}
