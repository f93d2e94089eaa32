/*
 * Shows a tabbed, paged grid of goods with an optional banner row on top. Each tab picks a type,
 * and loadGoods fetches pages of 20 goods for that type and hands them to HomeButGoodsAdapter. The
 * banner list arrives through the arguments set by newInstance, is read in initData, and becomes
 * the first row only on page 1. pageIndex holds the last page the server reported, so each request
 * asks for pageIndex + 1, and resetting it to 0 restarts at page 1. initView and initListener use
 * the adapters built in initData, and initListener uses refreshLayout from initView, so that order
 * is required.
 */
package com.ralvotro.ytt.main.page_home.home.view.but;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.http.request.HttpRequests;
import app.http.ContextResultCallback;
import app.http.model.ApiResponse;
import app.http.model.PageResult2;
import toast.ToastUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.bean.home_bean.HomeButListBase;
import com.ralvotro.ytt.bean.home_bean.HomeButTitleInfo;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsAddPop;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.ScreenUtils;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lzy.okgo.model.Response;

public class HomeButFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private ClassicsFooter footer;


    /**
     * Last page number the server returned; 0 means nothing is loaded yet, so the next request
     * asks for page 1.
     */
    private int pageIndex = 0;
    /**
     * last_page from the latest response, compared with pageIndex to switch load-more off.
     */
    private int lastPage = 0;
    /**
     * Tab type sent as the "type" request parameter; initData sets it to 1 to match the first,
     * pre-selected tab.
     */
    private int type= 0;

    private RecyclerView goodsRecyclerView;
    private HomeButGoodsAdapter goodsAdapter;

    private RecyclerView titleRecyclerView;
    private HomeButTitleAdapter titleAdapter;
    private List<HomeButTitleInfo> titleList;
    /**
     * Banner entries taken from the arguments; shown as one header row on page 1 when not empty.
     */
    private List<HomeBanner> bannerList;

    private void hideEmpty() {
        findView(R.id.but_empty).setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        findView(R.id.but_loading).setVisibility(View.GONE);
    }
    public static HomeButFragment newInstance(List<HomeBanner> recommendPic) {
        Bundle args = new Bundle();
        // The list is cast to Serializable, so callers must pass a serializable list
        // implementation such as ArrayList, or the cast throws.
        args.putSerializable("recommendPic", (Serializable) recommendPic);
        HomeButFragment fragment = new HomeButFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void showEmpty() {
        findView(R.id.but_empty).setVisibility(View.VISIBLE);
        // Each call installs a fresh debounced listener on the empty view; tapping it retries from
        // page 1 without showing the loading view.
        findView(R.id.but_empty).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                pageIndex = 0;
                loadGoods();
            }
        });
        hideLoadingView();
    }

    private void showLoadingView() {
        findView(R.id.but_loading).setVisibility(View.VISIBLE);
        hideEmpty();
    }

    @Override
    protected void initData(View view) {
        super.initData(view);

        // A failure while reading or casting the argument falls back to an empty banner list; with
        // no arguments at all, bannerList stays null.
        try {
            // 获取传递的参数
            Bundle args = getArguments();
            if (args != null) {
                List<HomeBanner> bannerList = (List<HomeBanner>) args.getSerializable("recommendPic");
                this.bannerList = bannerList;
            }
        } catch (Exception e) {
            this.bannerList = new  ArrayList<HomeBanner>();
        }

        goodsAdapter = new HomeButGoodsAdapter(new ArrayList<>());

        // Each tab carries the type sent to the server; only the first starts checked, which
        // matches type = 1 below.
        titleList = new ArrayList<>();
        titleList.add(new HomeButTitleInfo("热销商品",  1));
        titleList.add(new HomeButTitleInfo("猜您喜欢",  2));
        titleList.add(new HomeButTitleInfo("常购清单",  3));
        titleList.add(new HomeButTitleInfo("降价专区",  4));
        titleList.add(new HomeButTitleInfo("新品到货",  5));
        titleList.get(0).isChack = true;
        titleAdapter = new HomeButTitleAdapter(titleList);
        type = 1;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Resetting to page 1 makes the first load replace the adapter contents instead of
        // appending.
        showLoadingView();
        pageIndex = 0;
        loadGoods();
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            // Every flag is cleared before the tapped one is set, so after notifyDataSetChanged
            // exactly one tab is highlighted.
            for (int j = 0; j < titleList.size(); j++) {
                titleList.get(j).isChack = false;
            }
            HomeButTitleInfo homeButTitleInfo = titleList.get(i);
            homeButTitleInfo.isChack = true;
            type = homeButTitleInfo.type;

            titleAdapter.notifyDataSetChanged();
            // Switching tabs restarts paging: pageIndex 0 makes loadGoods request page 1 and
            // replace the whole list.
            showLoadingView();
            pageIndex = 0;
            loadGoods();
            }
        });

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The two handled view ids are registered only by goods rows (type 2), whose
                // goodsList field holds the Goods.
                HomeButListBase itemData = (HomeButListBase) adapter.getData().get(position);
                Goods goods;
                switch (view.getId()) {
                    case R.id.home_but_add:
                        goods = itemData.goodsList;
                        // Goods with a quantity of 0 or less get an error toast instead of the
                        // add-to-cart popup.
                        if (goods.getQuantity() > 0) {
                            GoodsAddPop goodsAddPop = new GoodsAddPop(getContext(), GoodsAddPop.buildBean(goods));
                            goodsAddPop.showPopup();
                        } else {
                            ErrorToast.showErrorText("暂无库存");
                        }
                        break;

                    case R.id.home_but_lyout:
                        goods = itemData.goodsList;
                        // An id of 0 is treated as missing goods data, so no detail screen is
                        // opened.
                        if (goods.getId() == 0) {
                            ErrorToast.showErrorText("未查询到商品信息");
                        } else {
                            GoodsDetailActivity.start(getContext(), goods.getId());
                        }
                        break;
                }
            }
        });

        // Load-more callback: loadGoods uses the current pageIndex, so it fetches the following
        // page.
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadGoods();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = (SmartRefreshLayout) findView(R.id.but_refresh);
        footer = (ClassicsFooter) findView(R.id.home_refresh_but);
        titleRecyclerView = (RecyclerView) findView(R.id.tjbut_title_re);
        // Load-more fires only once the list overflows the screen, and pull-to-refresh is off, so
        // paging forward is the only gesture.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);


        goodsRecyclerView = (RecyclerView) findView(R.id.tjbut_re);
        goodsRecyclerView.setAdapter(goodsAdapter);
        goodsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        goodsRecyclerView.setMinimumHeight(ScreenUtils.getScreenHeight(getActivity()));

        titleRecyclerView = (RecyclerView) findView(R.id.tjbut_title_re);
        titleRecyclerView.setAdapter(titleAdapter);
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        titleRecyclerView.setNestedScrollingEnabled(false);
    }

    public void loadGoods() {
        Map<String, Object> params = new HashMap<>();

        params.put("client_type", 1);
        // Server pages start at 1. With pageIndex 0 the request is for page 1; after page 2 has
        // loaded, pageIndex is 2, so the next request asks for page 3.
        params.put("pageNumber", pageIndex + 1);
        params.put("type", type);
        params.put("pageSize", 20);

        HttpRequests.getWithParams(params, "https://api.shop.example/api/promotion/ad/intact/recommended_floor", new ContextResultCallback<ApiResponse<PageResult2<Goods>>>(getContext()) {

            @Override
            public void onSuccess(Response<ApiResponse<PageResult2<Goods>>> httpResponse) {
                try {
                    // A non-200 code in the body shows the server message and the empty view, and
                    // leaves the adapter contents as they were.
                    if (httpResponse.body().code != 200) {
                        ToastUtil.show(getContext(), httpResponse.body().message);
                        showEmpty();
                    } else {
                        // An empty data list clears the adapter and shows the empty view, without
                        // touching the load-more state.
                        if (CollectionUtils.isEmpty(httpResponse.body().content.data)) {
                            goodsAdapter.setNewData(new ArrayList());
                            showEmpty();
                            return;
                        }
                        lastPage = httpResponse.body().content.last_page;
                        // pageIndex takes the server's current_page, not a local count. For
                        // example, current_page 3 with last_page 3 turns load-more off, while
                        // current_page 2 with last_page 3 keeps it on.
                        pageIndex = httpResponse.body().content.current_page;
                        if (pageIndex >= lastPage) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        hideEmpty();
                        hideLoadingView();
                        List<Goods> data = httpResponse.body().content.data;

                        List<HomeButListBase> sendList = new ArrayList<>();

                        // The banner header (item type 1) goes first only on page 1 and only when
                        // banners exist, so appended pages hold goods rows (type 2) alone.
                        if (httpResponse.body().content.current_page<=1 && !CollectionUtils.isEmpty(bannerList)) {
                            HomeButListBase homeButListBase = new HomeButListBase(1);
                            homeButListBase.recommendPic = bannerList;
                            sendList.add(homeButListBase);
                        }

                        for (int i = 0; i < data.size(); i++) {
                            HomeButListBase homeButListBase = new HomeButListBase(2);
                            homeButListBase.goodsList = data.get(i);
                            sendList.add(homeButListBase);
                        }


                        // Page 1 replaces all rows, which covers tab switches and retries; later
                        // pages are appended.
                        if (pageIndex <= 1) {
                            goodsAdapter.setNewData(sendList);
                        } else {
                            goodsAdapter.addData(sendList);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null content, falls back to
                    // the empty view.
                    showEmpty();
                }
            }

            @Override
            public void handleFinish() {
                // Ends the footer's load-more state when the request finishes.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void handleError(Response<ApiResponse<PageResult2<Goods>>> response) {
                // After the base error handling, the empty view offers a retry from page 1.
                super.handleError(response);
                showEmpty();
            }
        });
    }

    public void setFooter(ClassicsFooter footer) {
        // Replaces the footer reference that initView looked up.
        this.footer = footer;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in initView and in the show and hide helpers.
        return R.layout.fragment_but;
    }
}
