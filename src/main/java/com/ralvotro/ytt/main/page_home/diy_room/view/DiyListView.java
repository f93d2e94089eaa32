/*
 * Paged goods list for a DIY page, filtered by a PostDiy and reporting to the DiyFragment that
 * owns it. setDiyData stores both and reloads. loadPage then requests the given page, hands
 * page-one data to the fragment, fills this list only when the response type is 0, and always
 * passes the type on. Errors and non-200 codes clear the list to an empty state.
 */
package com.ralvotro.ytt.main.page_home.diy_room.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.PostDiy;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ErrorToast;

import app.adapter.GoodsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ApiRequests;

import diy.DiyFragment;

import java.util.ArrayList;

import callback.ResponseCallback;

import app.http.model.ApiPage;

public class DiyListView extends BaseLitsViewGroup {
    public DiyListView(Context context) {
        super(context);
    }

    public DiyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new GoodsAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isEmptyViewAsHeader() {
        return false;
    }

    /**
     * Header, loading and footer are all transparent so the host's background shows through.
     */
    @Override
    protected int getHeaderBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getLoadingBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getFooterBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    private PostDiy postDiy;
    /**
     * Assigned only together with postDiy in setDiyData, so the null check in loadPage also keeps
     * this from being used before it is set.
     */
    private DiyFragment adapter2;

    public void setDiyData(DiyFragment adapter2, PostDiy postDiy) {
        this.adapter2 = adapter2;
        this.postDiy = postDiy;
        reload();
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
    }

    @Override
    protected void loadPage(int page) {
        // Before setDiyData has run, nothing is requested and the refresh indicator is just
        // stopped.
        if (postDiy == null) {
            stopRefreshing();
            return;
        }
        ApiRequests.getSpecialDistrictList(page, postDiy)
                .submit(new ResponseCallback<ResponseData<ApiPage<Goods>>>() {
                    @Override
                    public void onFailure(ERR err) {
                        setIsEmpty(true);
                        // An empty list with page 0 of 0 replaces whatever rows were shown before.
                        setData2(new ArrayList<>(), 0, 0);
                        stopRefreshing();
                    }

                    @Override
                    public void onSuccess(ResponseData<ApiPage<Goods>> data) {
                        stopRefreshing();
                        if (data.getCode() == 200) {
                            setIsEmpty(false);
                            // Only the first page carries the page-level data for the fragment;
                            // later pages just add rows.
                            if (data.getContent().pageNumber == 1) {
                                adapter2.setPageData(data.getContent());
                            }
                            // Rows go into this list only for type 0; for any other type the list
                            // is left as it was and only the type is passed to the fragment.
                            if (data.getContent().type == 0) {
                                setData2(data.getContent().list, data.getContent().pageNumber, data.getContent().totalPage);
                            }
                            adapter2.setListType(data.getContent().type);
                        } else {
                            setIsEmpty(true);
                            setData2(new ArrayList<>(), 0, 0);
                            ErrorToast.showErrorText(data.getMessage());
                        }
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
