/*
 * Fills the home screen from data that a parent HomeFragment supplies. bindHomeData first fills
 * the header views at once from the NewHomeItem. It then rebuilds a ViewPager that holds a single
 * HomeButFragment and starts six independent network requests, whose callbacks fill the product
 * floors and decide which popups appear. bindHomeData uses views looked up in bindViews and lists
 * created in initData, so it can only run after both have run. Pull-to-refresh does not reload
 * anything here; it asks the parent to reload, and refreshData closes the refresh indicator
 * afterwards.
 */
package home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.bean.home_bean.HomeDiyTitle;
import com.ralvotro.ytt.bean.home_bean.HomeHongBaoBean;
import com.ralvotro.ytt.bean.home_bean.HomeXBrandList;
import com.ralvotro.ytt.bean.home_bean.HomeXItem;
import com.ralvotro.ytt.bean.home_bean.NewHomeItem;
import com.ralvotro.ytt.main.page_home.home.pop.HomeAdvertisementPop;
import com.ralvotro.ytt.main.page_home.home.quee.HomeNewMarqueeView;
import com.ralvotro.ytt.main.page_home.home.view.HomeAcrossbannerView;
import com.ralvotro.ytt.main.page_home.home.view.HomeBannerView;
import com.ralvotro.ytt.main.page_home.home.view.HomeDfcView;
import com.ralvotro.ytt.main.page_home.home.view.HomeFCView;
import com.ralvotro.ytt.main.page_home.home.view.HomeGroupView;
import com.ralvotro.ytt.main.page_home.home.view.HomeHbView;
import com.ralvotro.ytt.main.page_home.home.view.HomeShortcutView;
import com.ralvotro.ytt.main.page_home.home.view.HomeTopImgView;
import com.ralvotro.ytt.main.page_home.home.view.act_list.HomeActView;
import com.ralvotro.ytt.main.page_home.home.view.baopin_list.HomeBpView;
import com.ralvotro.ytt.main.page_home.home.view.but.HomeButFragment;
import com.ralvotro.ytt.main.page_home.home.view.ms_list.HomeMsView;
import com.ralvotro.ytt.main.page_home.home.view.msx_list.HomeXMsView;
import com.ralvotro.ytt.main.page_home.home.view.reco.HomeRecoView;
import com.ralvotro.ytt.main.page_home.home.view.xbrand.HomeXBrandView;
import com.ralvotro.ytt.main.page_home.home.view.zx_list.HomeZxView;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ImageUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.http.ContextResultCallback;
import app.http.request.HttpRequests;
import app.ui.pager.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lzy.okgo.model.Response;

import app.http.model.ApiPage;
import app.http.model.ApiResponse;

/**
 * Never fetches the base home data itself: it waits for bindHomeData, and it hands reloads to the
 * HomeFragment given through setRefreshListener.
 */
public class HomeFragment2 extends BaseFragment {

    /**
     * Parent asked to reload on pull-to-refresh; it stays null until setRefreshListener is called,
     * and while it is null a pull triggers no reload.
     */
    private HomeFragment refreshListener;

    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader topHeader;
    private ClassicsFooter bottomFooter;
    private RelativeLayout butBackground;
    private ImageView butImage;
    private AppBarLayout appBar;
    private ViewPager viewPager;

    /**
     * A new adapter is created on every setupPager call; titles is created empty in initData and
     * nothing here adds to it.
     */
    private TabFragmentAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    private HomeBannerView bannerView;
    private HomeNewMarqueeView marqueeView;
    private HomeShortcutView shortcutView;
    private HomeTopImgView topImgView;
    private HomeAcrossbannerView acrossBanner1;
    private HomeAcrossbannerView acrossBanner2;
    private HomeAcrossbannerView acrossBanner3;
    private HomeMsView msView;
    private HomeXMsView msxView;
    private HomeActView actView;
    private HomeGroupView groupView;
    private HomeZxView zxView;
    private HomeBpView bpView;
    private HomeXBrandView xBrandView;
    private HomeRecoView recoView;
    private HomeHbView hbView;
    private HomeDfcView dfcView;
    private HomeFCView fcView;

    /**
     * recommendPic from the most recent bindHomeData call, the list handed to the pager's only
     * page.
     */
    private List<HomeBanner> banners;

    /**
     * The success callback passes the response content to the brand view with no null or empty
     * check; an error or finish is ignored, so the view keeps whatever it showed before.
     */
    private void loadBrandFloor(){
        Map params = new HashMap();
        params.put("client_type", "1");
        HttpRequests.getWithParams(params, "https://www.shop-server.example/api/promotion/ad/intact/brand_floor", new ContextResultCallback<ApiResponse<HomeXBrandList>>(getContext()) {
            @Override
            public void handleFinish() {}

            @Override
            public void handleSuccess(Response<ApiResponse<HomeXBrandList>> response) {
                xBrandView.setData(response.body().content);
            }

            @Override
            public void handleError(Response<ApiResponse<HomeXBrandList>> errorResponse) {}
        });
    }

    /**
     * Same request pattern as the brand floor, with a list of titles going to the recommendation
     * view; failures leave that view unchanged.
     */
    private void loadDiyFloor(){
        Map params = new HashMap();
        params.put("client_type", "1");
        HttpRequests.getWithParams(params, "https://www.shop-server.example/api/promotion/ad/intact/diy_floor", new ContextResultCallback<ApiResponse<List<HomeDiyTitle>>>(getContext()) {
            @Override
            public void handleFinish() {}

            @Override
            public void handleSuccess(Response<ApiResponse<List<HomeDiyTitle>>> response) {
                recoView.setData(response.body().content);
            }

            @Override
            public void handleError(Response<ApiResponse<List<HomeDiyTitle>>> errorResponse) {}
        });
    }
    /**
     * One response feeds six views, so all six change together on success, and on error none of
     * them changes.
     */
    private void loadActivityFloor(){
        Map params = new HashMap();
        params.put("client_type", "1");
        HttpRequests.getWithParams(params, "https://www.shop-server.example/api/promotion/ad/intact/activity_floor", new ContextResultCallback<ApiResponse<HomeXItem>>(getContext()) {
            @Override
            public void handleFinish() {}

            @Override
            public void handleSuccess(Response<ApiResponse<HomeXItem>> response) {
                // Each field of the response goes to its own view as-is; this method does no
                // filtering.
                HomeXItem body = response.body().content;
                msView.setData(body.flashSaleData);
                msxView.setData(body.specialFlash);
                actView.setData(body.promotional);
                groupView.setData(body.groupPurchaseData);
                zxView.setData(body.jingpinProduct);
                bpView.setData(body.hotProduct);
            }

            @Override
            public void handleError(Response<ApiResponse<HomeXItem>> errorResponse) {}
        });
    }
    /**
     * Asks for page 1 with page size 1, so at most the first centre-popup ad is returned, and only
     * that one can be shown.
     */
    private void loadPopupAd(){
        Map params = new HashMap();
        params.put("position", "indexPopupCenter");
        params.put("pageNumber", 1);
        params.put("pageSize", 1); // 只要第一条
        HttpRequests.postWithParams(params, "https://www.shop-server.example/api/promotion/ad/adIndexByPosition", new ContextResultCallback<ApiResponse<ApiPage<HomeItem>>>(getContext()){
            @Override
            public void handleSuccess(Response<ApiResponse<ApiPage<HomeItem>>> response) {
                // 只弹出第一个
                if(!CollectionUtils.isEmpty(response.body().content.list)) {
                    // Any exception while reading the item or starting Glide is swallowed, so bad
                    // data only means that no popup appears.
                    try {
                        HomeItem homeItem = response.body().content.list.get(0);
                        // The fragment may have detached while the request was running; Glide.with
                        // needs a live context, so without one nothing is loaded.
                        if (getContext() != null) {
                            // The image is preloaded rather than put into a view, so that the
                            // popup opens only once its picture is ready; RESOURCE caching keeps
                            // the decoded image on disk for the popup to reuse.
                            Glide.with(getContext()).load(ImageUtils.toGlideModel(homeItem.img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide carry on with its normal failure
                                    // handling; in that case no popup is created.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Checked again because the image can finish loading after the
                                    // fragment has left its context.
                                    if (getContext() == null) {
                                        return false;
                                    }
                                    HomeAdvertisementPop pop = new HomeAdvertisementPop(getContext(), homeItem);
                                    pop.showPopup();
                                    // False tells Glide the listener did not consume the resource,
                                    // so the preload completes normally.
                                    return false;
                                }
                            }).preload();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * client_type is sent here as the integer 0, whereas the floor requests send the string "1".
     */
    private void loadHongbaoPop() {
        Map params = new HashMap();
        params.put("client_type", 0);
        HttpRequests.getWithParams(params, "https://www.shop-server.example/api/promotion/coupon/notReceivedHongbaoPop", new ContextResultCallback<ApiResponse<HomeHongBaoBean>>(getContext()) {

            @Override
            public void handleSuccess(Response<ApiResponse<HomeHongBaoBean>> response) {
                // The view shows only when both an image and at least one red packet are present.
                // For example, an image with an empty hongbao list hides it.
                if(!TextUtils.isEmpty(response.body().content.img) && !CollectionUtils.isListEmpty(response.body().content.hongbao)){
                    hbView.setVis(true);
                    hbView.setData(response.body().content);
                }else{
                    hbView.setVis(false);
                }
            }

            @Override
            public void handleError(Response<ApiResponse<HomeHongBaoBean>> errorResponse) {
                // A failed request hides the view, so a view left over from an earlier bind does
                // not stay on screen.
                hbView.setVis(false);
            }
        });
    }
    /**
     * Sends no paging parameters, unlike the centre popup; only the first entry in the returned
     * list is used.
     */
    private void loadRightPopup(){
        Map params = new HashMap();
        params.put("position", "indexPopupRight");
        HttpRequests.postWithParams(params, "https://www.shop-server.example/api/promotion/ad/adIndexByPosition", new ContextResultCallback<ApiResponse<ApiPage<HomeBanner>>>(getContext()){
            @Override
            public void handleSuccess(Response<ApiResponse<ApiPage<HomeBanner>>> response) {
                // The first entry must have a non-empty img; otherwise the floating view is
                // hidden, even if the list has other entries.
                if(!CollectionUtils.isEmpty(response.body().content.list) && !TextUtils.isEmpty(response.body().content.list.get(0).img)) {
                    dfcView.setVisible(true);
                    dfcView.setImg(response.body().content.list.get(0));
                }else{
                    dfcView.setVisible(false);
                }
            }

            @Override
            public void handleError(Response<ApiResponse<ApiPage<HomeBanner>>> errorResponse) {
                dfcView.setVisible(false);
            }
        });
    }

    /**
     * Replaces the default drag check so that the collapsing header can be dragged by touching it
     * directly. The layout has to give appBar an AppBarLayout.Behavior inside a CoordinatorLayout:
     * otherwise the cast fails, or getBehavior returns null and the call on it throws.
     */
    private void enableAppBarDrag() {
        // 获取 AppBarLayout 的 LayoutParams
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();

        // 获取 Behavior（AppBarLayout.Behavior 用于处理头部顶部的行为）
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();

        // 设置拖动回调，始终允许拖动 AppBarLayout
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    /**
     * The argument bundle is empty; all content arrives later through bindHomeData.
     */
    public static HomeFragment2 newInstance() {
        Bundle args = new Bundle();
        HomeFragment2 fragment = new HomeFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the pager from scratch on each bind. The shared fragments list is cleared and gets
     * exactly one HomeButFragment, which receives the banners and the refresh layout's footer
     * view.
     */
    private void setupPager(List<HomeBanner> recommendPic) {
        fragments.clear();

        HomeButFragment fragment = HomeButFragment.newInstance(recommendPic);
        fragment.setFooter(bottomFooter);
        fragments.add(fragment);

        // This is true on every call, because one fragment was just added; the new adapter
        // replaces whatever the pager held.
        if (!CollectionUtils.isEmpty(fragments)) {
            pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(pagerAdapter);
        }

        // Called on every bind, so each bind installs a fresh drag callback.
        enableAppBarDrag();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_home_2025;
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        // Created here and not in bindHomeData, because setupPager clears and refills these same
        // instances on each bind.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both parent calls run only when a parent is set; closing the header is left to
                // refreshData.
                if (refreshListener != null) {
                    refreshListener.loadHomeData();
                    refreshListener.loadColorStyle();
                }
            }
        });
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        refreshLayout = (SmartRefreshLayout) findView(R.id.home_xnew_refresh);
        // This layout handles only pull-down; load-more is turned off here, and the footer view is
        // handed to the pager's child fragment instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        topHeader = (ClassicsHeader) findView(R.id.home_xnew_refresh_top);
        bottomFooter = (ClassicsFooter) findView(R.id.home_xnew_refresh_but);
        butBackground = (RelativeLayout) findView(R.id.new_home_butbg);
        butImage = (ImageView) findView(R.id.new_home_butimg);
        bannerView = (HomeBannerView) findView(R.id.home_banner_view);
        marqueeView = (HomeNewMarqueeView) findView(R.id.home_quee_view);
        shortcutView = (HomeShortcutView) findView(R.id.home_short_view);
        topImgView = (HomeTopImgView) findView(R.id.home_timg_view);
        acrossBanner1 = (HomeAcrossbannerView) findView(R.id.home_acrban1_view);
        msView = (HomeMsView) findView(R.id.home_ms_view);
        msxView = (HomeXMsView) findView(R.id.home_msx_view);
        actView = (HomeActView) findView(R.id.home_actl_view);
        groupView = (HomeGroupView) findView(R.id.home_group_view);
        zxView = (HomeZxView) findView(R.id.home_zx_view);
        bpView = (HomeBpView) findView(R.id.home_bp_view);
        acrossBanner2 = (HomeAcrossbannerView) findView(R.id.home_acrban2_view);
        acrossBanner3 = (HomeAcrossbannerView) findView(R.id.home_acrban3_view);
        xBrandView = (HomeXBrandView) findView(R.id.home_nbrand_view);
        recoView = (HomeRecoView) findView(R.id.home_reco_view);
        hbView = (HomeHbView) findView(R.id.home_hb_view);
        dfcView = (HomeDfcView) findView(R.id.home_dfc_view);
        fcView = (HomeFCView) findView(R.id.home_fc_view);
        appBar = (AppBarLayout) findView(R.id.main_appbar);
        viewPager = (ViewPager) findView(R.id.view_but_pager);
    }

    /**
     * Closes the loading dialog and ends both the refresh and load-more states. The null check
     * lets it be called before bindViews, and exceptions are ignored so that ending the indicator
     * can never crash the caller.
     */
    public void refreshData() {
        try {
            dismissLoading();
            if (refreshLayout == null) {
                return;
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Without this call, pull-to-refresh does nothing, because the listener checks for null.
     */
    public void setRefreshListener(HomeFragment fragment) {
        this.refreshListener = fragment;
    }

    /**
     * Order matters: views that take data straight from homeItem are filled first, then the pager
     * is rebuilt, and only then do the six requests start. Their callbacks can arrive in any
     * order, but each one updates different views. Every call, such as one after a refresh,
     * repeats all six requests.
     */
    public void bindHomeData(NewHomeItem homeItem) {
        // Made visible on every bind; this class never passes any data to this view.
        fcView.setVisibility(View.VISIBLE);
        // An empty or missing banner list skips the update, so the banner view keeps the slides it
        // already had instead of being cleared.
        if (!CollectionUtils.isEmpty(homeItem.banner)) {
            bannerView.setAdvDatas(homeItem.banner);
        }

        marqueeView.setData(homeItem.index_content);
        shortcutView.setEntries(homeItem.app_entry, homeItem.getApp_entry_num());
        acrossBanner1.setBannerData(homeItem.mainpushappA, 0.21);
        topImgView.setData(homeItem);
        acrossBanner3.setBannerData(homeItem.mainpushappE, 0.21);
        acrossBanner2.setBannerData(homeItem.mainpushmiddle, 0.21);
        // Kept in a field as well as passed on, so that the pager's content matches the last bound
        // data.
        banners = homeItem.recommendPic;
        setupPager(this.banners);

        loadActivityFloor();
        loadDiyFloor();
        loadBrandFloor();
        loadPopupAd();
        loadRightPopup();
        loadHongbaoPop();
    }

    /**
     * The null check lets callers use this before bindViews has looked up the marquee view; the
     * call made on it is resumeFlipping.
     */
    public void stopMarquee() {
        if (marqueeView != null) {
            marqueeView.resumeFlipping();
        }
    }
}
