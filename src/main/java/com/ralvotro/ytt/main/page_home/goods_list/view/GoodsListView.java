/*
 * Shows a paged goods list that needs two requests per page. loadPage posts a search built from
 * the current GoodsWords and the page number. That search returns goods ids with pageNumber and
 * totalPage, which go to loadGoods. loadGoods posts the ids to a detail request and hands the
 * returned Goods to setData2. The GoodsWords stored by setData is read by both steps, so it must
 * be set before a page can load. An outer SmartRefreshLayout and empty layout can be attached
 * through setRefreshViews; the callbacks stop or show them when a request ends.
 */
package com.ralvotro.ytt.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.ListGoodsKey;
import com.ralvotro.ytt.bean.common.PostGoods;
import com.ralvotro.ytt.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.http.model.ApiResponse;
import ui.goods.GoodsListAdapter;
import app.http.ContextResultCallback;
import app.http.JsonUtils;
import com.lzy.okgo.model.Response;
import app.goods.query.GoodsQueryBuilder;
import app.http.request.HttpRequests;
import toast.ToastUtil;

public class GoodsListView extends BaseLitsViewGroup {
    //====================================================数据
    private GoodsWords goodsWords;
    //====================================================视图
    private SmartRefreshLayout refreshLayout2;
    /**
     * Both outer views are supplied by setRefreshViews and stay null until it is called, which is
     * why every use is null-checked.
     */
    private LinearLayout emptyLayout;


    //======================================================构造

    public GoodsListView(Context context) {
        super(context);

    }

    public GoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }




    //=======================================================自定义
    @Override
    protected BaseQuickAdapter createAdapter() {
        return new GoodsListAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }
    @Override
    protected int getLoadingBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    /**
     * Second step of a page load. Ids are sent as strings in the order the search returned them,
     * together with the column type and customized label of goodsWords. goodsWords must therefore
     * already be non-null; loadPage only reaches this after checking it. pageNumber and totalPage
     * pass unchanged to setData2.
     */
    public void loadGoods(List<ListGoodsKey.Item> list, final int pageNumber, final int totalPage){
        List<String> ids=new ArrayList<>();
        for (ListGoodsKey.Item bean:list){
            ids.add(String.valueOf(bean.getGoodsId()));
        }
        PostGoods postGoods=new PostGoods();
        postGoods.goodsIdList=ids;
        postGoods.columnType=goodsWords.columnType;
        postGoods.customizedLabel=goodsWords.customizedLabel;

        HttpRequests.postJsonBody(JsonUtils.toJson(postGoods), "https://www.shop.example/api/goods/goodsInfo/list", new ContextResultCallback<ApiResponse<List<Goods>>>(MyApp.getInstance()) {
            @Override
            public void handleSuccess(Response<ApiResponse<List<Goods>>> response) {
                // Any successful detail response clears the empty flag, even when its content
                // holds no goods.
                setIsEmpty(false);
                ApiResponse<List<Goods>> res = response.body();
                List<Goods> data = res.content;
                setData2(data,pageNumber,totalPage);

            }

            @Override
            public void handleFinish() {
                // Runs when the detail request finishes: the pull-to-refresh spinner and the outer
                // refresh layout are stopped, and the outer empty layout is shown.
                stopRefreshing();
                if (refreshLayout2!=null){
                    refreshLayout2.finishRefresh();
                    refreshLayout2.finishLoadMore();
                }
                if (emptyLayout!=null){
                    emptyLayout.setVisibility(VISIBLE);
                }

            }

            @Override
            public void handleError(Response<ApiResponse<List<Goods>>> response) {
                setIsEmpty(true);
                ToastUtil.show(GoodsListView.this.getContext(), response.getException().getMessage());

            }

        });
    }
    /**
     * Either argument may be null; the callbacks check both before finishing the refresh layout or
     * showing the empty layout.
     */
    public void setRefreshViews(SmartRefreshLayout refreshLayout,LinearLayout emptyLayout){
        this.refreshLayout2=refreshLayout;
        this.emptyLayout=emptyLayout;
    }
    /**
     * A null value is stored but starts no reload, so the list keeps what it last showed. Any
     * non-null value starts loading again through reload.
     */
    public void setData(GoodsWords data) {
        this.goodsWords =data;
        if (this.goodsWords !=null){
            reload();
        }

    }

    @Override
    protected void loadPage(int pageNumber) {
        // Without search words there is nothing to query, so the refresh spinner is stopped and no
        // request is sent.
        if (goodsWords==null){
            stopRefreshing();
            return;
        }
        HttpRequests.postJsonBody(GoodsQueryBuilder.buildPageQuery(pageNumber, goodsWords), "https://www.shop.example/api/goods/search/onCondition", new ContextResultCallback<ApiResponse<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void handleSuccess(Response<ApiResponse<ListGoodsKey>> response) {
                ApiResponse<ListGoodsKey> res = response.body();
                ListGoodsKey goods = res.content;
                // The search only yields goods ids, so nothing is shown until the detail request
                // made by loadGoods succeeds. The pageNumber and totalPage sent on are those from
                // the search response, not the pageNumber argument of loadPage.
                loadGoods(goods.getList(), goods.pageNumber, goods.totalPage);

            }

            @Override
            public void handleError(Response<ApiResponse<ListGoodsKey>> response) {
                // On a failed search the detail step never runs, so refreshing is stopped here and
                // the outer views are reset the same way handleFinish does.
                setIsEmpty(true);
                stopRefreshing();
                if (refreshLayout2!=null){
                    refreshLayout2.finishRefresh();
                    refreshLayout2.finishLoadMore();
                }
                if (emptyLayout!=null){
                    emptyLayout.setVisibility(VISIBLE);
                }
                ToastUtil.show(GoodsListView.this.getContext(), response.getException().getMessage());
            }
        });
    }
}
