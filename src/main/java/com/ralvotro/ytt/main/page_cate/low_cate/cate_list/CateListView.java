/*
 * A paged goods list for one category query, where each page takes two requests. loadPage asks the
 * search endpoint for a page of goods ids plus paging numbers. loadGoods then fetches full Goods
 * records for those ids and hands them to setData2 with the page number and total page count from
 * the first reply. setUpData stores the GoodsWords used by both requests and calls reload, so it
 * must be called before any page is requested.
 */
package com.ralvotro.ytt.main.page_cate.low_cate.cate_list;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import app.api.ApiRequests;

import callback.ResponseCallback;

import app.cate2.CateListAdapter;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.ListGoodsKey;
import com.ralvotro.ytt.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

public class CateListView extends BaseLitsViewGroup {
    /**
     * The query shared by both requests; it is null until setUpData is called.
     */
    GoodsWords goodsWords;

    public CateListView(Context context) {
        super(context);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CateListAdapter(new ArrayList<Goods>());
    }

    /**
     * Turns each item's goods id into a string, so ids 12 and 34 become ["12", "34"], and requests
     * their details with the same query. Refreshing is stopped on every outcome. A non-200 reply
     * shows the server message instead of passing rows to setData2.
     */
    public void loadGoods(List<ListGoodsKey.Item> data, final int pageNumber, final int totalPage) {
        List<String> goodsIds = new ArrayList<>();
        for (ListGoodsKey.Item it : data) {
            goodsIds.add(String.valueOf(it.getGoodsId()));
        }
        ApiRequests.getGoodsInfoList(goodsIds, false, goodsWords).submit(new ResponseCallback<ResponseData<List<Goods>>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.showToast(getContext(),"");
                stopRefreshing();
            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> responseData) {
                stopRefreshing();
                if (200 == responseData.getCode()) {
                    setData2(responseData.getContent(), pageNumber, totalPage);
                } else {
                    ToastUtil.showToast(getContext(), responseData.getMessage());
                }
            }
        });
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    public void setUpData(GoodsWords goodsWords) {
        this.goodsWords = goodsWords;
        reload();
    }

    @Override
    protected void loadPage(int pageIndex) {
        // The page query returns only goods ids; the details are fetched in loadGoods
        ApiRequests.searchGoodsByConditionRaw(pageIndex, goodsWords).submit(new ResponseCallback<ResponseData<ListGoodsKey>>() {
            @Override
            public void onError(ERR err) {
                stopRefreshing();
                ToastUtil.showToast(getContext(),"");
            }

            @Override
            public void onSuccess(ResponseData<ListGoodsKey> responseData) {
                if (200 == responseData.getCode()) {
                    List<ListGoodsKey.Item> list = responseData.getContent().getList();
                    // An empty page ends refreshing without calling loadGoods, so no detail
                    // request is made and setData2 is not reached.
                    if (list.size() > 0) {
                        loadGoods(responseData.getContent().getList(),
                            responseData.getContent().pageNumber,
                            responseData.getContent().totalPage
                        );
                    } else {
                        stopRefreshing();
                    }
                } else if (900008 == responseData.getCode()) {
                    ((Activity) getContext()).finish();
                    // Reached for reply code 900008 after the view's context has been finished;
                    // that context must be an Activity for the cast above to succeed. The server
                    // message is still shown and refreshing is stopped.
                    ToastUtil.showToast(getContext(), responseData.getMessage());
                    stopRefreshing();
                } else {
                    // Any other code stops refreshing without passing data to the adapter.
                    stopRefreshing();
                }
            }
        });
    }

    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }

    public CateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CateListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
