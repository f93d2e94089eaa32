/*
 * Shows a paged list of ZPtListBean rows for one zone, loading more automatically. setZone stores
 * the zone id and key and then calls the inherited reload. loadPage requests a page through
 * ApiRequests.getGroupBuy with both values and passes the rows, current_page and last_page to
 * setData2. Before that, each row's num is set from its minimum. The header and footer use a
 * transparent background with R.color.C7 as the accent.
 */
package com.ralvotro.ytt.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.home_bean.zone.ZPtListBean;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;

import java.util.ArrayList;

import callback.ResponseCallback;

import app.zone.adapter.ZonePtAdapter;

import app.api.ApiRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.http.model.PageResult2;

public class ZonePtListView extends BaseLitsViewGroup {
    /**
     * Written by setZone and read by every page request. Until setZone runs, zoneId stays at 0 and
     * zoneKey stays null.
     */
    public String zoneKey;
    public int zoneId;

    public ZonePtListView(Context context) {
        super(context);
    }

    public ZonePtListView(Context context, AttributeSet set) {
        super(context, set);
    }

    public ZonePtListView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ZonePtAdapter(new ArrayList<>());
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
    protected int getLoadingBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getFooterBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getFooterAccentColor() {
        return getContext().getColor(R.color.C7);
    }

    /**
     * Both values are stored before reload is called, so any page loaded afterwards uses the new
     * zone.
     */
    public void setZone(int zoneId, String zoneKey) {
        this.zoneId = zoneId;
        this.zoneKey = zoneKey;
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

    @Override
    protected void loadPage(int pageIndex) {
        // Each callback calls stopRefreshing first, so the indicator ends on both transport errors
        // and server replies.
        ApiRequests.getGroupBuy(pageIndex, zoneId, zoneKey).submit(new ResponseCallback<ResponseData<PageResult2<ZPtListBean>>>() {
            @Override
            public void onError(ERR err) {
                stopRefreshing();
            }

            @Override
            public void onSuccess(ResponseData<PageResult2<ZPtListBean>> responseData) {
                stopRefreshing();
                if (responseData.getCode() == 200) {
                    // Sets each row's num to its minimum; for example, a row with minimum 3 enters
                    // the list with num 3. This must finish before setData2 hands the rows to the
                    // adapter.
                    for (int i = 0; i < responseData.getContent().data.size(); i++) {
                        responseData.getContent().data.get(i).num = responseData.getContent().data.get(i).minimum;
                    }
                    // Paging values come from the PageResult2 fields current_page and last_page;
                    // for example, page 2 of 5 is passed as 2 and 5.
                    setData2(responseData.getContent().data, responseData.getContent().current_page, responseData.getContent().last_page);
                } else {
                    // Any code other than 200 passes an empty list as page 0 of 0 and shows the
                    // server's message.
                    setData2(new ArrayList<>(), 0, 0);
                    ErrorToast.showErrorText(responseData.getMessage());
                }
            }
        });
    }

    private View getEmpView() {

        View view = View.inflate(getContext(), R.layout.simple_empty_view, null);
        LinearLayout lin = view.findViewById(R.id.simple_empty_lyout);
        lin.setBackgroundColor(getContext().getColor(R.color.transparent));
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                reload();
            }
        });

        return view;
    }
}
