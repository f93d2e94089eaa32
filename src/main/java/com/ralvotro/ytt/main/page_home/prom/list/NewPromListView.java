/*
 * Shows a promotion's goods as a paged list that loads more pages automatically on scroll. setData
 * stores the promotion id and calls reload, and the base list view then calls loadPage for each
 * page it needs. Each request asks the goods API for that page of the stored id and passes the
 * result to the base class's setData2, or marks the list empty on a failed or non-200 reply.
 */
package com.ralvotro.ytt.main.page_home.prom.list;

import android.content.Context;
import android.util.AttributeSet;

import app.goods3.GoodsListAdapter;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.PageList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.ApiRequests;

import java.util.ArrayList;

import callback.ResponseCallback;

import toast.ToastUtil;

public class NewPromListView extends BaseLitsViewGroup {


    public NewPromListView(Context context) {
        super(context);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new GoodsListAdapter(new ArrayList());
    }

    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }

    private String promId;

    /**
     * The id is stored before reload so that the loadPage calls reload triggers see the new
     * promotion.
     */
    public void setData(String id) {
        promId = id;
        reload();
    }

    @Override
    protected void loadPage(int page) {

        // The page number comes from the base class. The result's list, pageNumber and totalPage
        // go straight to setData2, which appends the page.
        ApiRequests.getGoodsList(page, promId, 9).submit(new ResponseCallback<ResponseData<PageList<Goods>>>() {
            @Override
            public void onError(ERR err) {
                // On a transport error the refresh indicator is stopped, the list is shown as
                // empty and the error message is toasted.
                stopRefreshing();
                setIsEmpty(true);
                ToastUtil.show(getContext(), err.msg);
            }

            @Override
            public void onSuccess(ResponseData<PageList<Goods>> data) {
                if (data.getCode() == 200) {
                    setData2(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                } else {
                    setIsEmpty(true);
                }
                // This runs after both the 200 and the non-200 branch, so the refresh indicator is
                // stopped on every reply.
                stopRefreshing();
            }
        });
    }

    public NewPromListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPromListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
