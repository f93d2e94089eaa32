/*
 * Base fragment for a paged list: it inflates its layout once, feeds a RecyclerView from the item
 * list through an inner adapter, and pairs it with a SmartRefreshLayout for pull-to-refresh and
 * load-more plus a DefaultLoadView that shows loading, empty, error or content. Subclasses fetch
 * pages in loadPage and hand each result back to onDataLoaded, which replaces or appends items,
 * picks the load view state and finishes the refresh or load-more indicator. pageIndex is shared
 * between the listeners that request pages and onDataLoaded, which steps it back when a later page
 * fails.
 */
package app.list;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.OnLoadMutualListener;
import com.lornelio.xbase.ui.load.OnLoadRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import app.res.IdRes;
import app.res.LayoutRes;

public abstract class BaseListFragment extends Fragment {
    /**
     * Backing list shared with the adapter and returned directly by getItems; it is cleared and
     * refilled in place, never reassigned.
     */
    private List items = new ArrayList<>();
    private LinearLayout container;
    public DefaultLoadView loadView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ListAdapter adapter;
    /**
     * Page last requested; 0 is the first page, whose result replaces the list instead of
     * appending to it.
     */
    private int pageIndex = 0;

    // ================== 生命周期 ==================
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup parent,
                             Bundle savedInstanceState) {
        // The root view is kept across view recreation, so inflation, listener wiring and the
        // first load run only once per fragment instance.
        if (container == null) {
            container = (LinearLayout) inflater.inflate(
                    LayoutRes.listFragment, parent, false);
            // initViews has to run first because setupListeners and reloadData use the load view,
            // refresh layout and adapter it sets up.
            initViews();
            setupListeners();
            reloadData();
        }
        return container;
    }

    // ================== 初始化 ==================
    protected void initViews() {
        loadView = container.findViewById(IdRes.loadView);
        refreshLayout = container.findViewById(IdRes.refreshLayout);
        recyclerView = container.findViewById(IdRes.recyclerView);
        // Load-more is not offered while the items do not fill the screen, and it starts by itself
        // when the list is scrolled to the bottom.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableAutoLoadMore(true);

        // 设置RecyclerView
        int columnCount = getColumnCount();
        RecyclerView.LayoutManager layoutManager;
        // A column count of 1 or less gives a vertical list; for example 3 gives a vertical grid
        // with three spans.
        if (columnCount <= 1) {
            LinearLayoutManager layoutFinal = new LinearLayoutManager(getContext());
            layoutFinal.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager = layoutFinal;
        } else {
            androidx.recyclerview.widget.GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnCount);
            gridLayoutManager.setReverseLayout(false);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            gridLayoutManager.setAutoMeasureEnabled(true);
            layoutManager = gridLayoutManager;
        }
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);

        // 设置刷新和加载更多
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        // Refresh here and load-more on the line above both default to off through the hooks, so a
        // subclass turns them on by overriding them.
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        addHeaderAndFooter();
    }

    // ================== 事件监听 ==================
    protected void setupListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 0, so its result replaces the current items.
                pageIndex = 0;
                loadPage(pageIndex);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index moves ahead before the request; onDataLoaded steps it back if that
                // page comes back null, so the next load-more asks for the same page again.
                pageIndex++;
                loadPage(pageIndex);
            }
        });
        // 设置加载视图回调
        loadView.setLoadMutual(new OnLoadMutualListener() {
            @Override
            public View getRefreshView(ViewGroup parent) {
                // Each state view comes from an overridable hook below; the loading, empty and
                // error hooks return null by default, and the refresh view is null unless
                // createContentView is overridden.
                return createRefreshView(parent);
            }

            @Override
            public View getLoadingView(ViewGroup parent) {
                return createLoadingView(parent);
            }

            @Override
            public View getEmptyView(ViewGroup parent) {
                return createEmptyView(parent);
            }

            @Override
            public View getErrorView(ViewGroup parent) {
                return createErrorView(parent);
            }
        });

        loadView.setLoadRefresh(new OnLoadRefreshListener() {
            @Override
            public void onRefresh() {
                // The load view's retry shows the loading state and starts again from page 0.
                loadView.showLoading();
                pageIndex = 0;
                loadPage(pageIndex);
            }
        });
    }

    // ================== 数据处理 ==================
    protected void reloadData() {
        // Unlike refreshData it does not check loadView, so it needs initViews to have run;
        // onCreateView calls it right after.
        loadView.showLoading();
        pageIndex = 0;
        loadPage(pageIndex);
    }

    public void refreshData() {
        // Does nothing before the view is created, since loadView is only assigned in initViews.
        if (loadView != null) {
            loadView.showLoading();
            pageIndex = 0;
            loadPage(pageIndex);
        }
    }

    public void retryLoad() {
        if (loadView != null) {
            // Same as refreshData, but the load view shows its reload state while page 0 is
            // fetched.
            loadView.showReload();
            pageIndex = 0;
            loadPage(pageIndex);
        }
    }

    public void reloadIfLoaded() {
        if (loadView != null) {
            // Fetches page 0 without changing the load view, so the current items stay visible
            // until onDataLoaded replaces them.
            pageIndex = 0;
            loadPage(pageIndex);
        }
    }

    public void removeItem(Object item) {
        // Removes the first element equal to item; once the list is empty the empty view is shown.
        items.remove(item);
        if (items.size() == 0) {
            loadView.showEmpty();
        }
        adapter.notifyDataSetChanged();
    }

    public void setRefreshEnabled(boolean enable) {
        // Switches load-more on the refresh layout; onDataLoaded turns it off after an empty later
        // page and back on after a non-empty first page when isLoadMoreEnabled allows.
        refreshLayout.setEnableLoadMore(enable);
    }

    protected void setBackground(int color) {
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(color);
        }
    }

    /**
     * Page 0 replaces the list; later pages append. A null result on page 0 clears the list and
     * shows the error view; an empty result shows the empty view.
     */
    public void onDataLoaded(int page, List newData) {
        // Content is shown first so that each branch below only has to switch away to the error or
        // empty view.
        loadView.showContent();
        if (page == 0) {
            if (newData == null) {
                items.clear();
                adapter.notifyDataSetChanged();
                loadView.showError();
            } else {
                if (newData.size() == 0) {
                    loadView.showEmpty();
                } else {
                    if (isLoadMoreEnabled()) {
                        // Reopens load-more that an earlier empty page may have switched off.
                        setRefreshEnabled(true);
                    }
                    loadView.showContent();
                }
                items.clear();
                items.addAll(newData);
                adapter.notifyDataSetChanged();
            }
            // A page 0 result ends the refresh indicator; later pages end the load-more indicator
            // instead.
            refreshLayout.finishRefresh();
        } else {
            if (newData == null) {
                // A failed later page is rolled back: if page 3 returns null, pageIndex drops to 2
                // and the next load-more requests page 3 again.
                pageIndex--;
                refreshLayout.finishLoadMore();
            } else if (newData.size() == 0) {
                // An empty later page is taken as the end of the data and blocks further load-more
                // until a non-empty first page arrives.
                setRefreshEnabled(false);
                refreshLayout.finishLoadMore();
            } else {
                items.addAll(newData);
                adapter.notifyDataSetChanged();
                loadView.showContent();
                refreshLayout.finishLoadMore();
            }
        }
    }

    // ================== 抽象方法（子类必须实现） ==================
    protected abstract void loadPage(int pageIndex);

    /**
     * Called by the adapter for each new holder; viewType comes from getItemViewType4.
     */
    protected abstract RecyclerView.ViewHolder createViewHolder(
            ViewGroup parent, int viewType);

    /**
     * position indexes the items list, so getItem(position) returns the element to bind.
     */
    protected abstract void bindViewHolder(
            RecyclerView.ViewHolder holder, int position);

    // ================== 钩子方法（子类可选覆盖） ==================
    protected View createHeaderView(ViewGroup parent) {
        return null;
    }

    protected View createFooterView(ViewGroup parent) {
        return null;
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected int getColumnCount() {
        return 1;
    }

    /**
     * Returning 0 for every position gives the adapter a single view type.
     */
    protected int getItemViewType4(int position) {
        return 0;
    }

    // ================== 视图创建方法（子类可覆盖） ==================
    public View createRefreshView(ViewGroup parent) {
        // The swipe wrapper is built only when a subclass supplies a content view; otherwise the
        // load view receives null.
        View contentView = createContentView(parent);
        if (contentView != null) {
            View refreshView = LayoutInflater.from(getContext())
                    .inflate(LayoutRes.swipeRefresh, parent, false);
            refreshView.setBackgroundColor(getBackgroundColor());
            SwipeRefreshLayout swpRefresh = refreshView.findViewById(IdRes.swipeRefresh);
            // A swipe on this wrapper stops its own spinner and reloads from page 0 through
            // refreshData.
            swpRefresh.setOnRefreshListener(() -> finishRefresh(swpRefresh));
            swpRefresh.addView(contentView);
            return refreshView;
        }
        return null;
    }

    public View createLoadingView(ViewGroup parent) {
        return null;
    }

    public View createEmptyView(ViewGroup parent) {
        return null;
    }

    public View createErrorView(ViewGroup parent) {
        return null;
    }

    protected View createContentView(ViewGroup container) {
        return null;
    }

    protected int getBackgroundColor() {
        return Color.parseColor("#ffffff");
    }

    // ================== 工具方法 ==================
    public <T> List<T> getItems() {
        // Returns the live list, so changes made through it need notifyDataChanged; the element
        // type is unchecked.
        return items;
    }

    public <T> T getItem(int position) {
        // Unchecked cast: a wrong T only fails where the caller uses the result, and an
        // out-of-range position throws IndexOutOfBoundsException.
        return (T) items.get(position);
    }

    protected int getItemCount3() {
        return items.size();
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    // ================== 内部实现 ==================
    class ListAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            // Each adapter call is forwarded to the fragment's hooks and item list.
            return BaseListFragment.this.createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseListFragment.this.bindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return getItemCount3();
        }

        @Override
        public int getItemViewType(int position) {
            return getItemViewType4(position);
        }
    }

    private void addHeaderAndFooter() {
        View header = createHeaderView(container);
        if (header != null) {
            // The header goes in at index 0, ahead of every child of the root layout; the footer
            // goes after the last child.
            container.addView(header, 0);
        }
        View footer = createFooterView(container);
        if (footer != null) {
            container.addView(footer, container.getChildCount());
        }
    }

    private void finishRefresh(SwipeRefreshLayout swpRefresh) {
        // The spinner stops at once rather than when data arrives; the load view then shows
        // loading while page 0 reloads.
        swpRefresh.setRefreshing(false);
        refreshData();
    }
}
