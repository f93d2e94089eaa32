/*
 * Shows a goods list backed by GoodsListAdapter that fills itself from a single new-person goods
 * request. The base list group calls createAdapter for its adapter and loadPage for data. Every
 * reply, success or failure, ends the refresh indicator, and only a 200 code puts the content into
 * the list.
 */
package com.ralvotro.ytt.main.page_home.new_person;

import app.api.ApiRequests;
import app.goods.adapter.GoodsListAdapter;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import toast.ToastUtil;

public class PersListView extends BaseLitsViewGroup {
    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    public PersListView(Context context) {
        super(context);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new GoodsListAdapter(new ArrayList<>());
    }

    @Override
    protected void loadPage(int page) {
        // The page argument is never sent, so each call fetches the same full list.
        ApiRequests.getNewPersonGoods()
                .submit(new ResponseCallback<ResponseData<List<Goods>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<Goods>> data) {
                        stopRefreshing();
                        if(data.getCode() == 200){
                            setData2(data.getContent(),0 ,0);
                        }else{
                            // A non-200 reply shows the server's message and leaves the current
                            // list as it was.
                            ToastUtil.showToast(getContext(),data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ERR err) {
                        // On failure only the refresh indicator stops; no message is shown.
                        stopRefreshing();
                    }
                });
    }

    public PersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
