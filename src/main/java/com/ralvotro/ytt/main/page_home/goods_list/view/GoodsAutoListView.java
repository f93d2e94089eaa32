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

import k3.d_2;

import model.ApiResponse;

import app.adapter2.b_2;

import app.goods.query.GoodsQueryBuilder;

import app.http.request.HttpRequests;

public class GoodsAutoListView extends BaseLitsViewGroup {

    private GoodsWords goodsWords;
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

    @Override
    protected b_2 createAdapter() {
        return new GoodsListAdapter(new ArrayList<>());
    }

    public View buildBannerView(final List<HomeItem> items){
        View view = View.inflate(getContext(), R.layout.view_ecx_top,null);
        LinearLayout lyout = (LinearLayout) view.findViewById(R.id.view_ecx_root);
        lyout.removeAllViews();
        for(int i=0; i<items.size(); i++){
            final int index = i;
            View v = View.inflate(getContext(), R.layout.view_ecx_titem,null);
            ImageView iv_img = (ImageView) v.findViewById(R.id.view_ecx_img);

            final DisplayMetrics dm = getResources().getDisplayMetrics();
            ViewGroup.LayoutParams lp = iv_img.getLayoutParams();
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
                    public void b() {
                        stopRefreshing();
                    }

                    @Override
                    public void a(q8.d_2<ApiResponse<List<Goods>>> response) {
                        if(bannerView!=null && getAdapter().B()==0) {
                            getAdapter().i(bannerView);
                        }
                        setIsEmpty(false);
                        List<Goods> goods = response.a().content;
                        setData2(goods,pageNumber,totalPage);
                    }

                    @Override
                    public void d(q8.d_2<ApiResponse<List<Goods>>> response) {
                        int c = getAdapter().B();
                        if(c==0){
                            setIsEmpty(true);
                        }
                        s3.a_2.b(getContext(), response.d().getMessage());
                    }
                });
    }

    public void setData(GoodsWords goodsWords) {
        this.goodsWords = goodsWords;
        if (this.goodsWords != null) {
            reload();
        }
    }

    private void getBanner(){
        ApiRequests.getAdsByPage("buyFree").submit(new d_2<ResponseData<HashMap<String,HomeUnit>>>() {
            @Override
            public void g(ResponseData<HashMap<String, HomeUnit>> data) {
                if(data.getCode()== 200){
                    List<HomeItem> items = data.getContent().get("buyFree").getItems();
                    if(!CollectionUtils.isEmpty(items)) {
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
    @Override
    protected void loadPage(int pageNum) {
        HttpRequests.postJsonBody(
                GoodsQueryBuilder.buildPageQuery(pageNum,goodsWords),
                "",
                new ContextResultCallback<ApiResponse<ListGoodsKey>>(MyApp.getInstance()) {

                    @Override
                    public void d(q8.d_2<ApiResponse<ListGoodsKey>> response) {
                        int c = getAdapter().B();
                        if(c==0){
                            setIsEmpty(true);
                        }
                        stopRefreshing();
                    }

                    @Override
                    public void a(q8.d_2<ApiResponse<ListGoodsKey>> response) {
                        ListGoodsKey keyData = response.a().content;
                        loadGoods(keyData.getList(),keyData.pageNumber,keyData.totalPage);
                    }

                });
        if(pageNum==1){
            getBanner();
        }
    }

}
