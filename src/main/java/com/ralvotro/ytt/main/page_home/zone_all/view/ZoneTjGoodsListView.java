/*
 * Shows a paged list of Goods rows for a GoodsWords filter, loading more automatically, with the
 * same flow as the other goods list but requesting pages from ApiRequests.getSpecialList.
 * setGoodsWords stores the filter and calls the inherited reload. loadPage then sends pageIndex
 * and the filter, and passes the returned list, pageNumber and totalPage to setData2. The header,
 * loading and footer areas are transparent, with R.color.C2 as the accent.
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

public class ZoneTjGoodsListView extends BaseLitsViewGroup {
    /**
     * Stays null until setGoodsWords runs. While it is null, every page load only stops the
     * refresh indicator and sends no request.
     */
    private GoodsWords goodsWords;

    public ZoneTjGoodsListView(Context context) {
        super(context);
    }

    public ZoneTjGoodsListView(Context context, AttributeSet set) {
        super(context, set);
    }

    public ZoneTjGoodsListView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter begins with no rows, and setData2 fills it once a page arrives.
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
     * Fetches page pageIndex for the current filter. stopRefreshing is called on every path,
     * including the early return.
     */
    @Override
    protected void loadPage(int pageIndex) {
        if (goodsWords == null) {
            stopRefreshing();
            return;
        }
        // For example, page 3 arrives as an ApiPage whose list, pageNumber and totalPage are
        // passed through unchanged.
        ApiRequests.getSpecialList(pageIndex,goodsWords).submit(new ResponseCallback<ResponseData<ApiPage<Goods>>>() {
            @Override
            public void onError(ERR err) {
                // A transport error only ends the indicator, so the rows already shown are left as
                // they are.
                stopRefreshing();
            }

            @Override
            public void onSuccess(ResponseData<ApiPage<Goods>> responseData) {
                stopRefreshing();
                // Only code 200 is taken as success. Any other code sends an empty list as page 0
                // of 0 and shows the server's message as an error text.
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
