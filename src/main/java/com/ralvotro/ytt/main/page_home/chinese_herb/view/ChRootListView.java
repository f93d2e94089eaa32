/*
 * Builds the herb home page as one paged goods list with five fixed header sections above it.
 * loadPage requests the page data. On success the headers are created and attached on the first
 * load only, setTopData feeds each header its part of the response, and the new-goods items become
 * the list rows through setData2. The title header is shown only when there are rows. Each header
 * hides itself when its data is empty, so sections vanish without changing the header order.
 */
package com.ralvotro.ytt.main.page_home.chinese_herb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.home_bean.ChGalleryBean;
import com.ralvotro.ytt.bean.home_bean.ChRootBean;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ErrorToast;

import app.home.adapter.GoodsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;

import app.http.ContextResultCallback;
import app.http.request.HttpRequests;

public class ChRootListView extends BaseLitsViewGroup {
    private ChBannerView bannerView;
    private ChShortcutView shortcutView;
    private ChGalleryView galleryView;
    private ChRecoView recoView;
    private ChRootTopView rootTopView;

    public ChRootListView(Context context) {
        super(context);
    }

    public ChRootListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChRootListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    @Override
    protected boolean isEmptyViewAsHeader() {
        return false;
    }

    /**
     * Creates each header only if it is still null and adds them at indexes 0 to 4, in the order
     * banner, shortcuts, gallery, recommendations, title; this must run before setTopData, which
     * calls into all five.
     */
    private void initChildViews() {
        if (bannerView == null) {
            bannerView = new ChBannerView(getContext());
        }

        if (shortcutView == null) {
            shortcutView = new ChShortcutView(getContext());
        }

        if (galleryView == null) {
            galleryView = new ChGalleryView(getContext());
        }

        if (recoView == null) {
            recoView = new ChRecoView(getContext());
        }

        if (rootTopView == null) {
            rootTopView = new ChRootTopView(getContext());
        }

        getAdapter().addHeaderView(bannerView, 0);
        getAdapter().addHeaderView(shortcutView, 1);
        getAdapter().addHeaderView(galleryView, 2);
        getAdapter().addHeaderView(recoView, 3);
        getAdapter().addHeaderView(rootTopView, 4);
    }

    private void setTopData(ChRootBean chRootBean) {
        bannerView.setAdvDatas(chRootBean.ChineseHerbBanner);
        shortcutView.setData(chRootBean.ChineseHerbNavigation);

        // The gallery gets one entry per non-empty column, so 0, 1 or 2 entries; an empty clinic
        // column and a materials column with three items yield a single entry with the
        // icon_zy_ddhy icon, and with no entries the gallery hides itself.
        List<ChGalleryBean> gallData = new ArrayList<>();

        if (!CollectionUtils.isEmpty(chRootBean.ChineseHerbClinicColumn)) {
            gallData.add(new ChGalleryBean(R.drawable.icon_zy_zszl, chRootBean.ChineseHerbClinicColumn));
        }

        if (!CollectionUtils.isEmpty(chRootBean.ChineseHerbAuthenticMedicinalMaterials)) {
            gallData.add(new ChGalleryBean(R.drawable.icon_zy_ddhy, chRootBean.ChineseHerbAuthenticMedicinalMaterials));
        }

        galleryView.setData(gallData);
        recoView.setData(chRootBean.ChineseHerbCustomize);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The header views are attached to this adapter through getAdapter(), above the goods
        // rows.
        return new GoodsAdapter(new ArrayList<>());
    }

    @Override
    protected void loadPage(int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("page_name", "ChineseHerb");
        params.put("client_type", 1);
        String url = "https://www.shop.example/api/goods/ad/indexChineseHerb";
        HttpRequests.getWithParams(params, url, new ContextResultCallback<ApiResponse<ChRootBean>>(getContext()) {
            @Override
            public void handleSuccess(Response<ApiResponse<ChRootBean>> response) {
                ChRootBean root = response.body().content;
                // Header views are added only once, on the first load
                if (getAdapter().getHeaderLayoutCount() == 0) {
                    initChildViews();
                }
                HomeBanner homeBanner = root.ChineseHerbNewGoods;
                // setTopData comes after the header check, because it calls each header's setter
                // and needs them created.
                setTopData(root);
                // Without new goods the title view is hidden and the goods list is emptied.
                if (homeBanner == null || CollectionUtils.isEmpty(homeBanner.list)) {
                    rootTopView.setShown(false);
                    setData2(new ArrayList<>(), 0, 0);
                } else {
                    rootTopView.setShown(true);
                    setData2(root.ChineseHerbNewGoods.list, 0, 0);
                }
            }


            @Override
            public void handleFinish() {
                // Stops the refresh indicator once the request finishes.
                stopRefreshing();
            }

            @Override
            public void handleError(Response<ApiResponse<ChRootBean>> response) {
                super.handleError(response);
                // Passes the exception's message to ErrorToast after the base callback's own
                // handling.
                ErrorToast.showErrorText(response.getException().getMessage());
            }
        });
    }
}
