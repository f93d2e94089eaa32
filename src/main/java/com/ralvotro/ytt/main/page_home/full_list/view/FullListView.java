/*
 * Paged list of FullListBean entries shown through FullListAdapter, with auto load-more and
 * scroll-on-load both enabled. loadPage requests the given page from getFullCombinationList, and
 * both outcomes stop the refresh indicator first. A 200 reply passes its data, current page and
 * last page to setData2; any other code shows the server message as a toast.
 */
package com.ralvotro.ytt.main.page_home.full_list.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.home_bean.FullListBean;

import app.home.adapter2.FullListAdapter;

import app.api.ApiRequests;

import java.util.ArrayList;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.http.model.PageResult2;

import toast.ToastUtil;

public class FullListView extends BaseLitsViewGroup {
    public FullListView(Context context) {
        super(context);
    }

    public FullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new FullListAdapter(new ArrayList<FullListBean>());
    }

    @Override
    protected void loadPage(final int page) {
        // Unlike the detail list, this request needs no entry id, so reload can be called as soon
        // as the view exists.
        ApiRequests.getFullCombinationList(page).submit(new ResponseCallback<ResponseData<PageResult2<FullListBean>>>() {
            @Override
            public void onSuccess(ResponseData<PageResult2<FullListBean>> content) {
                stopRefreshing();
                if (content.getCode() == 200) {
                    setData2(content.getContent().data,
                            content.getContent().current_page,
                            content.getContent().last_page);
                } else {
                    ToastUtil.show(getContext(), content.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                // Network errors only end the refresh and show no message.
                stopRefreshing();
            }
        });
    }
}
