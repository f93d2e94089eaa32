/*
 * Lists brands from a keyword search in a three-column grid and passes the same response's banner
 * list to a linked BrandBannerView. Setting a keyword reloads the list. loadPage runs the search,
 * hides the loading state on every outcome, and either fills the banner and grid or shows the
 * server message as a toast.
 */
package com.ralvotro.ytt.main.page_home.brand;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.NewBrandBean;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.ApiRequests;
import callback.ResponseCallback;
import toast.ToastUtil;

public class BrandListView extends BaseLitsViewGroup {

    /**
     * The search keyword. An empty string is passed as-is, and NewBrandActivity uses it for the
     * first load.
     */
    public String keyword = "";

    private BrandBannerView bannerView;

    public BrandListView(Context context) {
        super(context);
    }

    public BrandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BrandUnitAdapter(new ArrayList<>());
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        reload();
    }

    /**
     * This must be called before a successful load, because onSuccess calls bannerView directly.
     */
    public void setBannerView(BrandBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    protected void loadPage(final int page) {
       // The page argument is not forwarded. Every request passes 0 to searchBrands, so each load
       // asks for the same page for the current keyword.
       ApiRequests.searchBrands(keyword,0).submit(new ResponseCallback<ResponseData<NewBrandBean>>() {
           @Override
           public void onSuccess(ResponseData<NewBrandBean> responseData) {
               hideLoading();
               // Only code 200 updates the views. Any other code leaves the list and banner
               // unchanged and toasts the message.
               if (responseData.getCode() == 200) {
                   bannerView.setAdvDatas(responseData.getContent().banner);
                   setData2(responseData.getContent().list, 0,0);
               } else {
                   ToastUtil.show(getContext(), responseData.getMessage());
               }
           }

           @Override
           public void onError(ERR err) {
               hideLoading();
           }
       });
    }
}
