/*
 * Paged goods list for a GoodsWords condition, filled by two requests per page. loadPage posts a
 * search query built by GoodsQueryBuilder and receives goods ids plus the page number and total
 * pages. loadGoodsInfo then posts those ids with the condition's column type and custom label. It
 * passes the returned beans, with the same paging values, to setData2. Both requests read
 * goodsWords, so it must be set through setData first.
 */
package com.ralvotro.ytt.main.page_cart.new_cart.cart_view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.cart_bean.CartZhepBean;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.ListGoodsKey;
import com.ralvotro.ytt.bean.common.PostGoods;

import java.util.ArrayList;
import java.util.List;

import app.http.model.ApiResponse;
import app.goods.query.GoodsQueryBuilder;
import com.lzy.okgo.model.Response;
import app.http.request.HttpRequests;
import app.http.ContextResultCallback;
import app.http.JsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import toast.ToastUtil;

public class CartZhenpinListView extends BaseLitsViewGroup {

    private GoodsWords goodsWords;
    public CartZhenpinListView(Context context) {
        super(context);
    }

    public CartZhenpinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartZhenpinListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CartZhepAdapter(new ArrayList<>());
    }

    public void loadGoodsInfo(List<ListGoodsKey.Item> goods, int pageNumber, int totalPage) {
        // Ids are sent as strings, in the order the search returned them.
        List<String> idlist = new ArrayList<>();
        for (ListGoodsKey.Item item : goods) {
            idlist.add(String.valueOf(item.getGoodsId()));
        }

        PostGoods post = new PostGoods();
        post.goodsIdList = idlist;
        post.columnType = goodsWords.columnType;
        post.customizedLabel = goodsWords.customizedLabel;
        HttpRequests.postJsonBody(JsonUtils.toJson(post), "https://www.shop.example/api/goods/goodsInfo/list", new ContextResultCallback<ApiResponse<List<CartZhepBean>>>(MyApp.getInstance()) {
            @Override
            public void handleSuccess(Response<ApiResponse<List<CartZhepBean>>> resp) {
                // On success the list is marked non-empty before this page's beans are handed over
                // with their paging values.
                setIsEmpty(false);
                List<CartZhepBean> list = resp.body().content;
                setData2(list, pageNumber, totalPage);

            }

            @Override
            public void handleFinish() {
                // Stops the refresh indicator when the request finishes.
                stopRefreshing();
            }

            @Override
            public void handleError(Response<ApiResponse<List<CartZhepBean>>> resp) {
                // A failed detail request marks the list empty and toasts the exception's message.
                setIsEmpty(true);
                ToastUtil.show(CartZhenpinListView.this.getContext(),
                        resp.getException().getMessage());
            }
        });
    }


    public void setData(GoodsWords goodsWords) {
        this.goodsWords = goodsWords;
        // A null condition is stored but starts no reload, since both request paths read its
        // fields.
        if (goodsWords != null) {
            reload();
        }
    }

    @Override
    protected void loadPage(int pageNumber) {
        String postStr = GoodsQueryBuilder.buildPageQuery(pageNumber, goodsWords);
        HttpRequests.postJsonBody(
                postStr,
                "https://www.shop.example/api/goods/search/onCondition",
                new ContextResultCallback<ApiResponse<ListGoodsKey>>(MyApp.getInstance()) {
                    @Override
                    public void handleSuccess(Response<ApiResponse<ListGoodsKey>> resp) {
                        ListGoodsKey key = resp.body().content;
                        // The search result is not shown directly; its ids and paging values feed
                        // the detail request.
                        loadGoodsInfo(key.getList(), key.pageNumber, key.totalPage);
                    }

                    @Override
                    public void handleError(Response<ApiResponse<ListGoodsKey>> resp) {
                        // The search callback stops refreshing only on error; after a successful
                        // search, the detail request's handleFinish stops it.
                        setIsEmpty(true);
                        stopRefreshing();
                    }
                });
    }
}
