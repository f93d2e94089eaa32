/*
 * Shows a paged goods list that fetches each page in two steps. loadPage posts the search criteria
 * to get goods ids plus paging numbers, then loadGoods posts those ids to get full goods records,
 * which setData2 shows with the returned page numbers. On page 1 it also requests "buyFree" ads
 * and builds a header of tappable images, which is added to the adapter only when a later goods
 * response succeeds. setData stores the criteria and calls reload; errors show the empty state
 * only while no header exists.
 */
package com.ralvotro.ytt.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ui.goods.GoodsListAdapter;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.bean.common.HomeUnit;
import com.ralvotro.ytt.bean.common.ListGoodsKey;
import com.ralvotro.ytt.bean.common.PostGoods;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.UrlRouter;

import ui.dimens.Dimens;

import app.http.ContextResultCallback;
import app.http.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callback.ResponseCallback;

import app.http.model.ApiResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.goods.query.GoodsQueryBuilder;

import app.http.request.HttpRequests;
import toast.ToastUtil;

public class GoodsAutoListView extends BaseLitsViewGroup {

    private GoodsWords goodsWords;
    /**
     * Built by getBanner; loadGoods adds it as a header only while the adapter has none, so at
     * most one header is attached.
     */
    private View bannerView;

    public GoodsAutoListView(Context context) {
        super(context);
    }

    public GoodsAutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAutoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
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
     * The adapter starts with an empty list; setData2 fills it from loadGoods.
     */
    @Override
    protected BaseQuickAdapter createAdapter() {
        return new GoodsListAdapter(new ArrayList<>());
    }

    /**
     * Inflates one image row per HomeItem into view_ecx_root, each sized from the screen width and
     * routed by its own item on click; an empty list yields an empty container.
     */
    public View buildBannerView(final List<HomeItem> items){
        View view = View.inflate(getContext(), R.layout.view_ecx_top,null);
        LinearLayout lyout = (LinearLayout) view.findViewById(R.id.view_ecx_root);
        lyout.removeAllViews();
        for(int i=0; i<items.size(); i++){
            // A final copy of the loop index lets each listener open its own item.
            final int index = i;
            View v = View.inflate(getContext(), R.layout.view_ecx_titem,null);
            ImageView iv_img = (ImageView) v.findViewById(R.id.view_ecx_img);

            final DisplayMetrics dm = getResources().getDisplayMetrics();
            ViewGroup.LayoutParams lp = iv_img.getLayoutParams();
            // Multiplying before dividing keeps integer division from truncating the ratio itself;
            // only the final pixel height is rounded down.
            int height = dm.widthPixels*Dimens.itemWidthS/Dimens.itemHeightS;
            lp.height = height;
            iv_img.setLayoutParams(lp);

            ImageUtils.loadBanner(iv_img, items.get(i).img);
            lyout.addView(v);
            v.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    UrlRouter.openItem(getContext(), items.get(index));
                }
            });
        }
        return view;
    }

    /**
     * Converts the ids to strings and copies columnType and customizedLabel from the criteria;
     * pageNumber and totalPage come from the id response and pass straight to setData2.
     */
    public void loadGoods(List<ListGoodsKey.Item> ids, int pageNumber, int totalPage) {
        List<String> strings = new ArrayList<>();
        for (ListGoodsKey.Item item : ids) {
            strings.add(String.valueOf(item.getGoodsId()));
        }
        PostGoods postGoods = new PostGoods();
        postGoods.goodsIdList = strings;
        postGoods.columnType = goodsWords.columnType;
        postGoods.customizedLabel = goodsWords.customizedLabel;
        HttpRequests.postJsonBody(
                JsonUtils.toJson(postGoods),
                "https://api.shop.example/api/goods/goodsInfo/list",
                new ContextResultCallback<ApiResponse<List<Goods>>>(MyApp.getInstance()) {


                    @Override
                    public void handleFinish() {
                        // Stops the refresh indicator once the request ends, so loadPage's success
                        // path needs no stop of its own.
                        stopRefreshing();
                    }

                    @Override
                    public void handleSuccess(com.lzy.okgo.model.Response<ApiResponse<List<Goods>>> response) {
                        // Checking the header count keeps a second page or a repeated load from
                        // adding the banner twice.
                        if(bannerView!=null && getAdapter().getHeaderLayoutCount()==0) {
                            getAdapter().addHeaderView(bannerView);
                        }
                        setIsEmpty(false);
                        List<Goods> goods = response.body().content;
                        setData2(goods,pageNumber,totalPage);
                    }

                    @Override
                    public void handleError(com.lzy.okgo.model.Response<ApiResponse<List<Goods>>> response) {
                        // With a banner header present, the list stays visible and only a toast
                        // with the exception message appears.
                        int c = getAdapter().getHeaderLayoutCount();
                        if(c==0){
                            setIsEmpty(true);
                        }
                        ToastUtil.show(getContext(), response.getException().getMessage());
                    }
                });
    }

    public void setData(GoodsWords goodsWords) {
        this.goodsWords = goodsWords;
        if (this.goodsWords != null) {
            reload();
        }
    }

    /**
     * Builds the banner only on code 200 with a non-empty "buyFree" item list; other results and
     * errors leave bannerView as it was.
     */
    private void getBanner(){
        ApiRequests.getAdsByPage("buyFree").submit(new ResponseCallback<ResponseData<HashMap<String,HomeUnit>>>() {
            @Override
            public void g(ResponseData<HashMap<String, HomeUnit>> data) {
                if(data.getCode()== 200){
                    List<HomeItem> items = data.getContent().get("buyFree").getItems();
                    if(!CollectionUtils.isEmpty(items)) {
                        // Clears the empty state as soon as the banner exists, even before any
                        // goods arrive.
                        bannerView = buildBannerView(items);
                        setIsEmpty(false);
                    }
                }
            }

            @Override
            public void e(ERR err) {

            }
        });
    }
    /**
     * Without criteria nothing is requested, and the refresh indicator is stopped so it doesn't
     * spin forever.
     */
    @Override
    protected void loadPage(int pageNum) {
        if (goodsWords == null) {
            stopRefreshing();
            return;
        }
        HttpRequests.postJsonBody(
                GoodsQueryBuilder.buildPageQuery(pageNum,goodsWords),
                "https://www.shop.example/api/goods/search/onCondition",
                new ContextResultCallback<ApiResponse<ListGoodsKey>>(MyApp.getInstance()) {

                    @Override
                    public void handleError(com.lzy.okgo.model.Response<ApiResponse<ListGoodsKey>> response) {
                        int c = getAdapter().getHeaderLayoutCount();
                        if(c==0){
                            setIsEmpty(true);
                        }
                        stopRefreshing();
                    }

                    @Override
                    public void handleSuccess(com.lzy.okgo.model.Response<ApiResponse<ListGoodsKey>> response) {
                        ListGoodsKey keyData = response.body().content;
                        // Paging comes from the response, not from pageNum, so setData2 receives
                        // the server's page count.
                        loadGoods(keyData.getList(),keyData.pageNumber,keyData.totalPage);
                    }

                });
        // The banner request runs alongside the goods request and its response may arrive later;
        // the header is attached only if bannerView is already set when a goods response succeeds.
        if(pageNum==1){
            getBanner();
        }
    }

}
