/*
 * Paged goods list filtered by a GoodsWords object, built on BaseLitsViewGroup with auto load-more
 * on. setGoodsWords stores the filter and calls reload. loadPage then requests the given page with
 * that filter and passes the items and page numbers to setData2. Until a GoodsWords is set,
 * loadPage makes no request and only stops the refresh indicator.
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

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ApiRequests;

import app.zone.adapter.ZoneGoodsItemAdapter;

import app.http.model.ApiPage;

public class ZoneGoodsListView extends BaseLitsViewGroup {
    public ZoneGoodsListView(Context context) {
        super(context);
    }

    /**
     * The filter sent with every page request; while it is null, no request is made.
     */
    private GoodsWords goodsWords;

    @Override
    protected BaseQuickAdapter createAdapter() {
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
        // Each call restarts loading with the new filter, so setting the same words again still
        // reloads.
        reload();
    }

    @Override
    protected void loadPage(int page) {
        if (goodsWords == null) {
            stopRefreshing();
            return;
        }

        ApiRequests.getAutoGoodsList(page, goodsWords)
                .submit(new ResponseCallback<ResponseData<ApiPage<Goods>>>() {
                    @Override
                    public void onError(ERR e) {
                        // Errors stop the indicator and leave the current items in place, with no
                        // toast shown.
                        stopRefreshing();
                    }

                    @Override
                    public void onSuccess(ResponseData<ApiPage<Goods>> data) {
                        stopRefreshing();
                        if (data.getCode() == 200) {
                            // This endpoint reports pageNumber and totalPage, which are passed as
                            // the current and last page.
                            setData2(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                        } else {
                            // A non-200 code clears the list with page 0 of 0 and shows the
                            // server's message.
                            setData2(new ArrayList<>(), 0, 0);
                            ErrorToast.showErrorText(data.getMessage());
                        }
                    }
                });
    }

    public ZoneGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The same three flags as the combination list: scroll the content after loading, keep the
     * empty view out of the header, and turn auto load-more on.
     */
    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    @Override
    protected boolean isEmptyViewAsHeader() {
        return false;
    }

    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }
}
