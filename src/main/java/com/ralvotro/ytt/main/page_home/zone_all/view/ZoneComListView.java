/*
 * Paged list of combination items built on BaseLitsViewGroup. The overrides supply the adapter,
 * the header and footer colors and the list flags. loadPage fetches the requested page from the
 * API and hands the items, the current page and the last page to setData2. On each successful
 * page, every item's num is first set to its minimum.
 */
package com.ralvotro.ytt.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.home_bean.ComBean;
import com.ralvotro.ytt.tools.ErrorToast;

import java.util.ArrayList;

import callback.ResponseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ApiRequests;

import app.zone.adapter.ZoneComAdapter;

import app.http.model.ApiPage;

import toast.ToastUtil;

public class ZoneComListView extends BaseLitsViewGroup {
    public ZoneComListView(Context context) {
        super(context);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ZoneComAdapter(new ArrayList<>());
    }

    @Override
    protected int getHeaderBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getHeaderAccentColor() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected int getFooterBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getFooterAccentColor() {
        return getContext().getColor(R.color.C7);
    }

    @Override
    protected void loadPage(final int page) {

        // The page number is passed through unchanged, and both callbacks stop the refresh state
        // before doing anything else.
        ApiRequests.getCombinationList(page)
                .submit(new ResponseCallback<ResponseData<ApiPage<ComBean>>>() {
                    @Override
                    public void onError(ERR e) {
                        // On failure the refresh indicator stops and a toast is shown; setData2 is
                        // not called, so the list keeps its items.
                        stopRefreshing();
                        ToastUtil.showToast(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<ApiPage<ComBean>> data) {
                        stopRefreshing();
                        if (data.getCode() == 200) {

                            // Each item starts with num equal to its minimum, so an item with
                            // minimum 3 starts with num 3.
                            for (int i = 0; i < data.getContent().list.size(); i++) {
                                data.getContent().list.get(i).num = data.getContent().list.get(i).minimum;
                            }

                            setData2(data.getContent().list,
                                    data.getContent().current_page,
                                    data.getContent().last_page);
                        } else {
                            // A non-200 code passes an empty list with page 0 of 0 and shows the
                            // server's message.
                            setData2(new ArrayList<>(),
                                    0, 0);
                            ErrorToast.showErrorText(data.getMessage());
                        }
                    }
                });
    }

    public ZoneComListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneComListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The three flags below make the list scroll its content after loading, keep the empty view
     * out of the header, and turn auto load-more on.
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
