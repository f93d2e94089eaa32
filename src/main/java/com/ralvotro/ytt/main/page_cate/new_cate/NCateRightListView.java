/*
 * A paged goods list for the right-hand pane of a category page, where each page takes two posts
 * through HttpRequests.postJsonBody. loadPage posts a query built by GoodsQueryBuilder and gets
 * back a page of goods ids. loadGoods then posts those ids with the query's columnType and
 * customizedLabel to get full Goods records, which go to setData2 with the first reply's page
 * numbers. setData supplies the GoodsWords and reloads only when it is non-null. Both callbacks
 * are built with the MyApp instance rather than this view's context.
 */
package com.ralvotro.ytt.main.page_cate.new_cate;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.ListGoodsKey;
import com.ralvotro.ytt.bean.common.PostGoods;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import app.http.ContextResultCallback;
import app.http.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.model.Response;

import jalvivex.CateListAdapter;

import app.goods.query.GoodsQueryBuilder;

import app.http.request.HttpRequests;

import app.http.model.ApiResponse;

import toast.ToastUtil;

public class NCateRightListView extends BaseLitsViewGroup {
    private GoodsWords goodsWords;

    public NCateRightListView(Context context) {
        super(context);
    }

    /**
     * Builds the empty view on the C7 background. Tapping it calls reload, so a failed load can be
     * retried from the empty state.
     */
    private View getCateEmpView() {
        View inflate = View.inflate(getContext(), R.layout.simple_empty_view, null);
        LinearLayout layout = inflate.findViewById(R.id.simple_empty_lyout);
        layout.setBackgroundColor(getContext().getColor(R.color.C7));
        inflate.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                reload();
            }
        });
        return inflate;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CateListAdapter(new ArrayList<Goods>());
    }

    @Override
    protected View getEmptyView() {
        return getCateEmpView();
    }

    @Override
    protected int getLoadingBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    /**
     * Builds a PostGoods body from the page's ids plus the query's columnType and customizedLabel.
     * On success the empty flag is cleared before rows are set. On error the flag is set and the
     * exception message is shown. Refreshing is stopped in handleFinish rather than in each
     * branch.
     */
    public void loadGoods(List<ListGoodsKey.Item> data, final int pageNumber, final int totalPage) {
        List<String> goodsIds = new ArrayList<>();
        for (ListGoodsKey.Item it : data) {
            goodsIds.add(String.valueOf(it.getGoodsId()));
        }
        PostGoods postGoods = new PostGoods();
        postGoods.goodsIdList = goodsIds;
        postGoods.columnType = goodsWords.columnType;
        postGoods.customizedLabel = goodsWords.customizedLabel;
        HttpRequests.postJsonBody(JsonUtils.toJson(postGoods), "https://www.shop.example/api/goods/goodsInfo/list", new ContextResultCallback<ApiResponse<List<Goods>>>(MyApp.getInstance()) {

            @Override
            public void onSuccess(Response<ApiResponse<List<Goods>>> rsp) {
                setIsEmpty(false);
                List<Goods> list = rsp.body().content;
                setData2(list, pageNumber, totalPage);
            }

            @Override
            public void handleFinish() {
                stopRefreshing();
            }

            @Override
            public void handleError(Response<ApiResponse<List<Goods>>> e) {
                setIsEmpty(true);
                ToastUtil.showToast(getContext(), e.getException().getMessage());
            }
        });
    }

    /**
     * A null query is stored but does not reload. Any later loadPage then stops refreshing at once
     * until a non-null query arrives.
     */
    public void setData(GoodsWords goodsWords) {
        this.goodsWords = goodsWords;
        if (goodsWords != null) {
            reload();
        }
    }

    @Override
    protected void loadPage(int pageIndex) {
        // Covers a page request that comes before setData has supplied a query.
        if (goodsWords == null) {
            stopRefreshing();
            return;
        }
        String js = GoodsQueryBuilder.buildPageQuery(pageIndex, goodsWords);
        HttpRequests.postJsonBody(js, "", new ContextResultCallback<ApiResponse<ListGoodsKey>>(MyApp.getInstance()) {
            // Left empty so that, on success, refreshing continues until the loadGoods request
            // finishes. The error path below stops refreshing itself.
            @Override
            public void handleFinish() {
            }

            @Override
            public void handleError(Response<ApiResponse<ListGoodsKey>> e) {
                setIsEmpty(true);
                stopRefreshing();
            }

            @Override
            public void onSuccess(Response<ApiResponse<ListGoodsKey>> rsp) {
                // The ids and paging numbers are passed straight to loadGoods, which makes the
                // second request.
                ListGoodsKey body = rsp.body().content;
                loadGoods(body.getList(),
                        body.pageNumber,
                        body.totalPage);
            }
        });
    }

    public NCateRightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NCateRightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    /**
     * Pull-to-refresh and auto load-more are both enabled for this pane.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }
}
