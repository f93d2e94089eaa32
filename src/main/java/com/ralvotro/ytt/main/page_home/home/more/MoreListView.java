/*
 * Paged goods list loaded in two requests per page. loadPage posts a search built from goodsWords
 * and the page number. loadGoods posts the ids that search returns to a detail request, and the
 * Goods it returns go to setData2. goodsWords is the shared filter: setData derives it from a
 * HomeNav and setWordsData stores it directly, and each of them calls reload. The overrides give
 * transparent backgrounds with C2 accents, an empty view that is not a header, automatic load-more
 * and scrolling of content once loaded.
 */
package com.ralvotro.ytt.main.page_home.home.more;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.HomeNav;
import com.ralvotro.ytt.bean.common.ListGoodsKey;
import com.ralvotro.ytt.bean.common.PostGoods;
import com.ralvotro.ytt.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.http.model.ApiResponse;
import app.http.ContextResultCallback;
import app.http.JsonUtils;
import com.lzy.okgo.model.Response;
import app.goods.query.GoodsQueryBuilder;
import app.http.request.HttpRequests;
import toast.ToastUtil;

public class MoreListView extends BaseLitsViewGroup {
    //====================================================数据
    private HomeNav homeNav;
    private GoodsWords goodsWords;


    public MoreListView(Context context) {
        super(context);
    }

    public MoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    @Override
    protected boolean isEmptyViewAsHeader() {
        return false;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new GoodsAdapter(new ArrayList<>());
    }
    @Override
    protected int getHeaderBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getHeaderAccentColor() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int getLoadingBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getFooterBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getFooterAccentColor() {
        return getContext().getColor(R.color.C2);
    }
    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }

    /**
     * The detail request carries only the ids, in the order the search returned them, with no
     * column type or label. pageNumber and totalPage come from the search response and pass
     * unchanged to setData2.
     */
    public void loadGoods(List<ListGoodsKey.Item> list, final int pageNumber, final int totalPage){
        List<String> ids=new ArrayList<>();
        for (ListGoodsKey.Item bean:list){
            ids.add(String.valueOf(bean.getGoodsId()));
        }
        PostGoods postGoods=new PostGoods();
        postGoods.goodsIdList=ids;
        HttpRequests.postJsonBody(JsonUtils.toJson(postGoods), "https://www.shop.example/api/goods/goodsInfo/list", new ContextResultCallback<ApiResponse<List<Goods>>>(MyApp.getInstance()) {
            @Override
            public void handleSuccess(Response<ApiResponse<List<Goods>>> response) {
                // Any successful detail response clears the empty flag, even if its content is
                // empty.
                setIsEmpty(false);
                ApiResponse<List<Goods>> res = response.body();
                List<Goods> data = res.content;
                setData2(data,pageNumber,totalPage);

            }

            @Override
            public void handleFinish() {
                // Only the pull-to-refresh spinner stops when the detail request finishes; there are
                // no outer views here.
                stopRefreshing();
            }

            @Override
            public void handleError(Response<ApiResponse<List<Goods>>> response) {
                setIsEmpty(true);
                ToastUtil.show(MoreListView.this.getContext(), response.getException().getMessage());
            }
        });
    }

    /**
     * Builds a fresh GoodsWords on each call, so filters from an earlier call are dropped. TYPE 0
     * filters by customized label using PACKAGE_ID; any other TYPE filters by category label using
     * CATEGORY_ID. data must not be null, since its TYPE is read.
     */
    public void setData(HomeNav data) {
        this.homeNav =data;
        goodsWords=new GoodsWords();
        if (homeNav.TYPE==0){
            goodsWords.customizedLabel=data.PACKAGE_ID;
        }else {

            goodsWords.newCategoryLabelId=data.CATEGORY_ID;
        }
        reload();
    }

    public void setWordsData(GoodsWords data){
        this.goodsWords=data;
        reload();
    }

    @Override
    protected void loadPage(int pageNumber) {

        // goodsWords is whatever setData or setWordsData last stored, passed to the query builder
        // as it is.
        HttpRequests.postJsonBody(GoodsQueryBuilder.buildPageQuery(pageNumber, goodsWords), "https://www.shop.example/api/goods/search/onCondition", new ContextResultCallback<ApiResponse<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void handleSuccess(Response<ApiResponse<ListGoodsKey>> response) {
                ApiResponse<ListGoodsKey> res = response.body();

                ListGoodsKey goods = res.content;
                loadGoods(goods.getList(), goods.pageNumber, goods.totalPage);

            }

            @Override
            public void handleError(Response<ApiResponse<ListGoodsKey>> response) {
                // On a failed search no detail request follows, so the spinner is stopped here. No
                // message is shown to the user.
                setIsEmpty(true);
                stopRefreshing();
            }
        });

    }
}
