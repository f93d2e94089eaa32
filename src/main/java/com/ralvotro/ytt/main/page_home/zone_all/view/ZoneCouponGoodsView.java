/*
 * Paged list of coupon goods that drives a SmartRefreshLayout and a host fragment supplied from
 * outside. setFragment and setSmartRefreshLayout must both be called before loading. Without a
 * fragment, finishLoading, showGoods, reloadFirstPage and beginRefresh return at once. The page
 * field holds the last page requested; load-more increments it and calls loadGoodsPage, whose
 * callback passes results to showGoods. showGoods replaces the list on page 1, appends on later
 * pages, and turns load-more off once the last page is reached.
 */
package com.ralvotro.ytt.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lornelio.xbase.qk.bean.ERR;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsActions;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ApiRequests;

import app.zone.adapter.ZoneGoodsItemAdapter;

import app.http.model.ApiPage;

public class ZoneCouponGoodsView extends BaseXViewGroup {

    /**
     * The list handed to the adapter at creation; the child-click listener looks up goods in this
     * list by position.
     */
    private List<Goods> goods;
    private ZoneGoodsItemAdapter goodsAdapter;
    private RecyclerView goodsList;
    /**
     * The page last requested or shown; it is 0 before any load.
     */
    private int page = 0; //页面
    private BaseFragment pageListener;
    private SmartRefreshLayout refreshLayout;
    private GoodsWords goodsWords; //搜索词


    public ZoneCouponGoodsView(Context context) {
        super(context);
    }


    /**
     * 加载商品列表
     */
    private void loadGoodsPage(final int page) {

        ApiRequests.getCouponGoods(page)
                .submit(new ResponseCallback<ResponseData<ApiPage<Goods>>>() {
                    @Override
                    public void onSuccess(ResponseData<ApiPage<Goods>> data) {
                        finishLoading();
                        // A non-200 response only stops the loading indicators, and page stays at
                        // the number that was requested.
                        if (data.getCode() == 200) {
                            showGoods(
                                    data.getContent().list,
                                    data.getContent().pageNumber,
                                    data.getContent().totalPage);
                        }
                    }

                    @Override
                    public void onError(ERR e) {
                        // the failed page is asked for again by the next load-more
                        ZoneCouponGoodsView.this.page = page - 1;
                        finishLoading();
                    }
                });
    }

    /**
     * 将数据改变
     */
    private void showGoods(List data, final int current, final int totalPage) {
        // With no host fragment set, nothing is shown.
        if (pageListener == null) return;
        // A null list clears the adapter without changing page or the load-more setting.
        if (data == null) {
            goodsAdapter.getData().clear();
            goodsAdapter.notifyDataSetChanged();
            return;
        }

        page = current;
        // For example, page 3 of 3 turns load-more off, while page 2 of 3 keeps it on.
        if (current >= totalPage) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }


        // Page 1 (or 0) replaces the whole list, so a refresh does not duplicate items.
        if (current <= 1) {
            goodsAdapter.getData().clear();
            goodsAdapter.getData().addAll(data);
            goodsAdapter.notifyDataSetChanged();
        } else {
            // 第二页起
            goodsAdapter.addData(data);
        }
    }


    public ZoneGoodsItemAdapter getAdapter() {
        return goodsAdapter;
    }

    public int getPage() {
        return page;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        goods = new ArrayList<>();
        goodsAdapter = new ZoneGoodsItemAdapter(goods);
        goodsWords = new GoodsWords();
    }

    @Override
    public void initView() {
        super.initView();

        goodsList = findViewById(R.id.view_zog_re);
        goodsList.setAdapter(goodsAdapter);
        goodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the goods field by adapter position and handed to
                // GoodsActions together with the clicked child view.
                Goods goodsItem = goods.get(position);
                GoodsActions.onGoodsClick(getContext(), view, goodsItem);
            }
        });
    }

    public void setFragment(BaseFragment fragment) {
        this.pageListener = fragment;
    }

    public void setGoodsWords(GoodsWords goodsWords) {
        this.goodsWords = goodsWords;
    }

    /**
     * 设置加载更多功能
     */
    public void setSmartRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The counter is advanced before the request so loadGoodsPage gets the next
                // number, for example 2 after page 1 was shown.
                page = page + 1;
                loadGoodsPage(page);
            }
        });
    }

    public void finishLoading() {
        // Once a fragment is set, refreshLayout must also be set, because both of its finish calls
        // run here.
        if (pageListener == null)return;
        pageListener.finishLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    public void reloadFirstPage() {
        if (pageListener == null) return;
        // Resets to page 1 so showGoods replaces the list instead of appending to it.
        page = 0;
        page = page + 1;

        loadGoodsPage(page);

    }

    public void beginRefresh() {
        if (pageListener == null) return;
        page = 0;
        page = page + 1;
        // Unlike reloadFirstPage, this also tells the fragment to start its refresh.
        pageListener.beginRefresh();

        loadGoodsPage(page);

    }

    public ZoneCouponGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneCouponGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_goods;
    }
}
