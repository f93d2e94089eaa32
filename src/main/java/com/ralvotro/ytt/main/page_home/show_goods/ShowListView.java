/*
 * Loads each page of a goods list in two HTTP steps. loadPage posts a search query built from the
 * page number and the stored GoodsWords, and gets back goods ids with paging data. loadGoodsInfo
 * then posts those ids, with the query's columnType and customizedLabel, to fetch full Goods
 * objects. Those objects reach setData2 together with the paging numbers from the first step.
 * setData must supply the query before anything loads, since loadPage reads goodsWords.
 */
package com.ralvotro.ytt.main.page_home.show_goods;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.goods.query.GoodsQueryBuilder;
import app.http.ContextResultCallback;
import app.http.JsonUtils;
import app.http.request.HttpRequests;

import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.ListGoodsKey;
import com.ralvotro.ytt.bean.common.PostGoods;
import com.ralvotro.ytt.bean.goods.Goods;

import ixtevio.GoodsShowAdapter;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;

import toast.ToastUtil;

public class ShowListView extends BaseLitsViewGroup {
    public ShowListView(Context context) {
        super(context);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new GoodsShowAdapter(new ArrayList());
    }

    /**
     * The pageNumber and totalPage come from the search step and are passed on, because the second
     * response holds only the goods list.
     */
    public void loadGoodsInfo(List<ListGoodsKey.Item> list, final int pageNumber, final int totalPage) {
        List<String> tempList = new ArrayList<>();
        // Ids are turned into strings to fill the request's goodsIdList. An empty list still sends
        // a request.
        for (ListGoodsKey.Item item : list) {
            tempList.add(String.valueOf(item.getGoodsId()));
        }
        PostGoods postGoods = new PostGoods();
        postGoods.goodsIdList = tempList;
        postGoods.columnType = goodsWords.columnType;
        postGoods.customizedLabel = goodsWords.customizedLabel;
        HttpRequests.postJsonBody(JsonUtils.toJson(postGoods), "https://www.store.example/api/goods/goodsInfo/list", new ContextResultCallback<ApiResponse<List<Goods>>>(MyApp.getInstance()) {
            @Override
            public void handleSuccess(Response<ApiResponse<List<Goods>>> response) {
                // The empty flag is cleared before the page is added, which undoes a
                // setIsEmpty(true) left by an earlier failed load.
                setIsEmpty(false);
                List<Goods> data = response.body().content;
                setData2(data, pageNumber, totalPage);

            }

            @Override
            public void handleFinish() {
                // Refreshing stops here when the second request finishes. After a successful
                // search step, the indicator stays on until this request is done.
                stopRefreshing();

            }

            @Override
            public void handleError(Response<ApiResponse<List<Goods>>> response) {
                setIsEmpty(true);
                ToastUtil.show(getContext(), response.getException().getMessage());
            }
        });
    }


    private GoodsWords goodsWords;

    /**
     * A null query is stored but starts no reload, so loadPage never runs with a null goodsWords
     * from this path.
     */
    public void setData(GoodsWords goodsWords) {

        this.goodsWords = goodsWords;
        if (goodsWords != null) {
            reload();
        }
    }


    @Override
    protected void loadPage(int page) {
        // GoodsQueryBuilder turns the page and the stored query into the JSON body.
        HttpRequests.postJsonBody(GoodsQueryBuilder.buildPageQuery(page, goodsWords), "https://www.shop.example/api/goods/search/onCondition", new ContextResultCallback<ApiResponse<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void handleSuccess(Response<ApiResponse<ListGoodsKey>> response) {
                ListGoodsKey data = response.body().content;

                // Success only chains into loadGoodsInfo, so the list changes only after the
                // second request returns.
                loadGoodsInfo(data.getList(), data.pageNumber, data.totalPage);
            }


            @Override
            public void handleError(Response<ApiResponse<ListGoodsKey>> response) {
                // This failure stops refreshing itself, because no second request will run to stop
                // it.
                setIsEmpty(true);
                stopRefreshing();
                ToastUtil.show(getContext(), response.getException().getMessage());
            }
        });
    }

    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        // Returns true for the base class's scroll-content-when-loaded option.
        return true;
    }

    public ShowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
