/*
 * Recommendation list for the empty cart: a horizontal strip of three title tabs over a two-column
 * goods grid inside a SmartRefreshLayout. The selected tab's type and the page counter drive
 * loadGoods, which fetches 20 goods per page and either replaces or extends the grid. Tab clicks,
 * pull-to-refresh, resetAndLoad and the empty-view retry all reset page to 0 before loading, while
 * load-more keeps the current page. Add-button clicks open GoodsAddPop and forward its view-change
 * events to the CartEmpView given through setEmptyView.
 */
package com.ralvotro.ytt.main.page_cart.new_cart.cart_emp;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.http.ContextResultCallback;
import app.http.request.HttpRequests;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.cart_bean.CartButTitleInfo;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsAddPop;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.ScreenUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lzy.okgo.model.Response;
import app.http.model.ApiResponse;
import app.http.model.PageResult2;
import toast.ToastUtil;

public class CartRecommendFragment extends BaseFragment {
    private RecyclerView titleList, goodsList;
    private SmartRefreshLayout refreshLayout;
    private List<CartButTitleInfo> titles;
    private CartTitleAdapter titleAdapter;
    private CartGoodsAdapter goodsAdapter;
    private CartEmpView emptyView;

    /**
     * Last page number reported by the server; 0 means start over, because loadGoods always
     * requests page + 1.
     */
    private int page = 0;
    /**
     * last_page from the latest non-empty response; compared with page to switch load-more on or
     * off.
     */
    private int lastPage = 0;
    /**
     * Sent as the type parameter; set to 1 in initViews, then to the clicked tab's type (1, 2 or
     * 3).
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_but;
    }

    private void hideEmptyView() {
        findView(R.id.but_empty).setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        findView(R.id.but_loading).setVisibility(View.GONE);
    }

    public static CartRecommendFragment newInstance() {
        Bundle args = new Bundle();
        CartRecommendFragment fragment = new CartRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the empty view and hides loading. The listener is set again on every call, and tapping
     * the empty view reloads from the first page.
     */
    private void showEmptyView() {
        findView(R.id.but_empty).setVisibility(View.VISIBLE);
        findView(R.id.but_empty).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                page = 0;
                loadGoods();
            }
        });
        hideLoadingView();
    }

    /**
     * Loading and empty views are kept exclusive: showing loading hides the empty view.
     */
    private void showLoadingView() {
        findView(R.id.but_loading).setVisibility(View.VISIBLE);
        hideEmptyView();
    }

    /**
     * Creates both adapters and the three tabs, selecting the first tab and setting type to 1 to
     * match it. setupViews and bindListeners use these adapters, so this must run before them.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        goodsAdapter = new CartGoodsAdapter(new ArrayList<>());

        titles = new ArrayList<>();
        titles.add(new CartButTitleInfo("热销商品", 1));
        titles.add(new CartButTitleInfo("猜您喜欢", 2));
        titles.add(new CartButTitleInfo("常购清单", 3));

        titles.get(0).isChack = true;
        titleAdapter = new CartTitleAdapter(titles);

        type = 1;
    }

    @Override
    protected void resetAndLoad() {
        super.resetAndLoad();
        page = 0;
        loadGoods();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Clears every isChack flag, marks only the clicked tab, switches type, redraws the strip,
        // shows loading and reloads from the first page; tapping the third tab, for example, sets
        // type to 3.
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < titles.size(); i++) {
                    titles.get(i).isChack = false;
                }
                titles.get(position).isChack = true;

                type = titles.get(position).type;


                titleAdapter.notifyDataSetChanged();
                showLoadingView();

                page = 0;
                loadGoods();
            }
        });

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, so this is the Goods bound to the clicked
                // card.
                Goods goods = (Goods) adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.cart_but_add) {
                    // Only goods with a positive quantity open the add popup; a quantity of 0 or
                    // less shows "暂无库存" instead.
                    if (goods.getQuantity() > 0) {
                        BaseXPopup popup = new GoodsAddPop(getContext(), GoodsAddPop.buildBean(goods));
                        popup.setOnViewChangeListener(new EventListener() {
                            @Override
                            public void onEvent(int index, Object... args) {
                                // Every view-change event from the popup is forwarded as event 100
                                // to the empty view's listener, so setEmptyView must have been
                                // called before this runs.
                                emptyView.getListener().onEvent(100);
                            }
                        });
                        popup.showPopup();
                    } else {
                        ErrorToast.showErrorText("暂无库存");
                    }
                } else if (id == R.id.cart_but_lyout) {
                    // An id of 0 is treated as missing goods and shows an error instead of opening
                    // the detail page.
                    if (goods.getId() == 0) {
                        ErrorToast.showErrorText("未查询到商品信息");
                    } else {
                        GoodsDetailActivity.start(getContext(), goods.getId());
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadGoods();
            }
        });

        // Load-more does not reset page, so the next request asks for the page after the last one
        // loaded.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadGoods();
            }
        });
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        refreshLayout = (SmartRefreshLayout) findView(R.id.but_refresh);
        titleList = (RecyclerView) findView(R.id.tjbut_title_re);
        // Load-more stays off while the grid does not fill the screen; loadGoods turns it on or
        // off for each page after that.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        goodsList = (RecyclerView) findView(R.id.tjbut_re);
        goodsList.setAdapter(goodsAdapter);
        goodsList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        goodsList.setMinimumHeight(ScreenUtils.getScreenHeight(getActivity()));

        titleList = (RecyclerView) findView(R.id.tjbut_title_re);
        titleList.setAdapter(titleAdapter);
        titleList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        titleList.setNestedScrollingEnabled(false);
    }

    /**
     * Builds the query with client_type 1, pageNumber = page + 1, the current type and pageSize
     * 20. On a 200 response with goods, page and lastPage take the server's current_page and
     * last_page; for example, current_page 2 with last_page 2 turns load-more off. A page of 1 or
     * less replaces the grid, and any later page is appended.
     */
    public void loadGoods() {
        Map map = new HashMap<>();
        map.put("client_type", 1);
        map.put("pageNumber", page + 1);
        map.put("type", type);
        map.put("pageSize", 20);
        HttpRequests.getWithParams(map, "https://www.shop.example/api/promotion/ad/intact/recommended_floor",
                new ContextResultCallback<ApiResponse<PageResult2<Goods>>>(getContext()) {
                    @Override
                    public void onSuccess(Response<ApiResponse<PageResult2<Goods>>> res) {
                        try {
                            if (res.body().code == 200) {
                                // An empty page shows the empty view and returns before page and
                                // lastPage are updated, even when earlier pages are already in the
                                // grid.
                                if (CollectionUtils.isEmpty(res.body().content.data)) {
                                    showEmptyView();
                                    return;
                                }

                                lastPage = res.body().content.last_page;
                                page = res.body().content.current_page;

                                if (page >= lastPage) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                                hideEmptyView();
                                hideLoadingView();

                                List<Goods> currentList = res.body().content.data;
                                if (page <= 1) {
                                    goodsAdapter.setNewData(currentList);
                                } else {
                                    goodsAdapter.addData(currentList);
                                }
                            } else {
                                ToastUtil.show(getContext(), res.body().message);
                                showEmptyView();
                            }
                        } catch (Exception e) {
                            // Any exception while reading the body, such as a missing content
                            // object, also falls back to the empty view.
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops both the refresh and the load-more indicators, whichever gesture
                        // started this load.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Response<ApiResponse<PageResult2<Goods>>> res) {
                        super.onFailure(res);
                        showEmptyView();
                    }
                }
        );
    }

    /**
     * Stores the CartEmpView that hosts this fragment; add-popup events are sent to it.
     */
    public void setEmptyView(CartEmpView emptyView) {
        this.emptyView = emptyView;
    }
}
