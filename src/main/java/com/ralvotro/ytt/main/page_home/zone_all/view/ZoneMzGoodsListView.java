/*
 * Shows a paged list of Goods rows that loads more automatically, filtered by a GoodsWords value.
 * Nothing is fetched until setGoodsWords stores the filter and calls the inherited reload. The
 * loadPage override then requests one page through ApiRequests.getGiftList and passes the list,
 * its page number and its total page count to setData2. The header, loading and footer areas use a
 * transparent background, with R.color.C2 as the accent colour.
 */
package com.ralvotro.ytt.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ErrorToast;

import java.util.ArrayList;

import callback.ResponseCallback;

import app.zone.adapter.ZoneGoodsItemAdapter;

import app.api.ApiRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.http.model.ApiPage;

public class ZoneMzGoodsListView extends BaseLitsViewGroup {
    /**
     * Sent with each page request. While it is null, loadPage makes no request and only ends the
     * refresh indicator.
     */
    private GoodsWords goodsWords;

    public ZoneMzGoodsListView(Context context) {
        super(context);
    }

    public ZoneMzGoodsListView(Context context, AttributeSet set) {
        super(context, set);
    }

    public ZoneMzGoodsListView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts with an empty list, and rows are supplied later through setData2.
        return new ZoneGoodsItemAdapter(new ArrayList<>());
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

    public void setGoodsWords(GoodsWords goodsWords) {
        this.goodsWords = goodsWords;
        reload();
    }

    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    @Override
    protected boolean isEmptyViewAsHeader() {
        return false;
    }

    /**
     * Fetches the page numbered pageIndex. Every exit path calls stopRefreshing, so the indicator
     * ends whether the filter is missing, the request fails or data arrives.
     */
    @Override
    protected void loadPage(int pageIndex) {
        if (goodsWords == null) {
            stopRefreshing();
            return;
        }
        ApiRequests.getGiftList(pageIndex,goodsWords).submit(new ResponseCallback<ResponseData<ApiPage<Goods>>>() {
            @Override
            public void onError(ERR err) {
                // A failed request changes nothing but the indicator, so rows already shown stay
                // in place.
                stopRefreshing();
            }

            @Override
            public void onSuccess(ResponseData<ApiPage<Goods>> responseData) {
                stopRefreshing();
                // Only code 200 counts as success. Any other code passes an empty list as page 0
                // of 0 and shows the server's message, so a rejected later page is reported as
                // empty rather than added to.
                if (responseData.getCode() == 200) {
                    setData2(responseData.getContent().list, responseData.getContent().pageNumber, responseData.getContent().totalPage);
                } else {
                    setData2(new ArrayList<>(), 0, 0);
                    ErrorToast.showErrorText(responseData.getMessage());
                }
            }
        });
    }
}
