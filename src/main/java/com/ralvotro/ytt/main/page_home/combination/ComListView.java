/*
 * Paged list of goods packs backed by a PromotionAdapter. The base class calls loadPage with a
 * page number. Each response is turned into ComBean rows with their quantity preset, and these are
 * handed back together with the current and last page numbers. Refreshing is stopped on every
 * outcome before data or an error toast is shown.
 */
package com.ralvotro.ytt.main.page_home.combination;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.home_bean.ComBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ApiRequests;

import java.util.ArrayList;

import callback.ResponseCallback;

import app.http.model.ApiPage;

import toast.ToastUtil;

import ui.adapter.promotion.PromotionAdapter;

public class ComListView extends BaseLitsViewGroup {
    public ComListView(Context context) {
        super(context);
    }

    public ComListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new PromotionAdapter(new ArrayList<>());
    }

    @Override
    protected void loadPage(int page) {
        ApiRequests.getGoodsPacks(page)
                .submit(new ResponseCallback<ResponseData<ApiPage<ComBean>>>() {
                    @Override
                    public void onFailure(ERR err) {
                        stopRefreshing();
                        ToastUtil.show(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<ApiPage<ComBean>> data) {
                        stopRefreshing();
                        if (data.getCode() == 200) {
                            // Each pack starts at its minimum quantity, so ComAddPop opens with
                            // num equal to minimum and its minus button can't go lower.
                            for (int i = 0; i < data.getContent().list.size(); i++) {
                                data.getContent().list.get(i).num = data.getContent().list.get(i).minimum;
                            }
                            // Passes the page bounds along with the rows so the base class can
                            // track where paging ends.
                            setData2(data.getContent().list, data.getContent().current_page, data.getContent().last_page);
                        } else
                            ToastUtil.show(getContext(), data.getMessage());
                    }
                });
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }
}
