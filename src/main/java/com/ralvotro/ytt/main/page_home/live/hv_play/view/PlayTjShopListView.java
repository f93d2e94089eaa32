/*
 * Shows recommended goods for a live stream in a BaseLitsViewGroup list backed by a
 * GoodsListAdapter. setIds stores the stream ids and calls the inherited reload. loadPage then
 * requests the recommendations for those ids and hands the whole result to setData2.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import app.api.ApiRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter4.GoodsListAdapter;

public class PlayTjShopListView extends BaseLitsViewGroup {
    public PlayTjShopListView(Context context) {
        super(context);
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }


    /**
     * Stays null until setIds is called; loadPage passes it as it is.
     */
    private String ids;


    @Override
    protected BaseQuickAdapter createAdapter() {
        return new GoodsListAdapter(new ArrayList<Goods>());

    }

    public void setIds(String ids) {
        this.ids = ids;
        reload();
    }


    @Override
    protected void loadPage(int index) {
        // The page index is ignored, so every load fetches the full list for the current ids. An
        // error leaves the shown items unchanged.
        ApiRequests.getLiveRecommendGoods(ids)
                .submit(new ResponseCallback<ResponseData<List<Goods>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<Goods>> data) {
                        setData2(data.getContent(), 0, 0);
                    }

                    @Override
                    public void onError(ERR error) {

                    }
                });
    }


    public PlayTjShopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayTjShopListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
