/*
 * Builds a concrete list view that forwards item layout, view type, binding and page loading to a
 * ListDelegate set through setEachInter. Load-on-start is off, so construction ends in the empty
 * state, and the delegate's loadPage runs once reload or a refresh asks for a page.
 */
package com.lornelio.xbase.xui.list;

import android.content.Context;
import android.util.AttributeSet;

import recycler.ItemViewHolder;

import listener.LoadRefreshListener;

/**
 * 基础的RecyclerView
 */
public class XXSuperListView extends XXBaseListView {

    /**
     * Null until setEachInter is called; the item methods below call it with no null check, so set
     * it before the RecyclerView asks for rows or a page is loaded.
     */
    private ListDelegate delegate;

    public XXSuperListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XXSuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XXSuperListView(Context context) {
        super(context);
    }

    @Override public int getItemLayoutId(int viewType) {
        return delegate.getItemLayoutId(viewType);
    }

    @Override protected boolean isLoadOnStart() { return false; }
    /**
     * The null fallback matters because the superclass constructor calls this from
     * setupRecyclerView, before any delegate can exist.
     */
    @Override protected boolean isLoadMoreEnabled() {
        if(delegate == null) return super.isLoadMoreEnabled();
        else return delegate.isLoadMoreEnabled();
    }
    @Override protected boolean isRefreshEnabled() {
        if(delegate == null) return super.isRefreshEnabled();
        else return delegate.isRefreshEnabled();
    }
    @Override protected int getItemFooterLayoutId() { return delegate.getFooterLayoutId(); }

    @Override public int getItemViewType(int position) {
        return delegate.getItemViewType2(position);
    }

    @Override public void bindItem(ItemViewHolder holder, int position) {
        delegate.bindItem(holder,position);
    }

    @Override protected void loadPage(int pageIndex) {
        delegate.loadPage(pageIndex);
    }


    /**
     * Re-applies the refresh and load-more switches, which were set from the null-delegate
     * defaults during construction, and makes the load view's retry call reload. Passing null
     * clears the delegate but leaves the earlier switches and listener in place.
     */
    public void setEachInter(ListDelegate eachInter) {
        this.delegate = eachInter;
        if(eachInter == null) return;
        refreshLayout.setEnableRefresh(delegate.isRefreshEnabled());
        refreshLayout.setEnableLoadMore(delegate.isLoadMoreEnabled());
        loadView.setLoadRefresh(new LoadRefreshListener() {
            @Override
            public void onRefresh() { reload(); }
        });
    }


    public static abstract class ListDelegate{
        protected abstract int getItemLayoutId(int viewType);
        protected boolean isLoadMoreEnabled() { return false; }
        protected boolean isRefreshEnabled() { return false; }
        protected int getFooterLayoutId() { return -1; }
        protected int getItemViewType2(int position) { return 0; }

        protected abstract void bindItem(ItemViewHolder holder, int position);
        protected abstract void loadPage(int pageIndex);
    }
}
