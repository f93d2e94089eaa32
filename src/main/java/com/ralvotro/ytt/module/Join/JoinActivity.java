/*
 * Shows the franchise area screen: a top block of up to three ad sections and, below it, a paged
 * goods list filtered by five category tabs. On start the page inflates its layout, looks up
 * views, attaches listeners, then sends two separate requests, one for the ad sections and one for
 * the first goods page. Pull-to-refresh repeats both requests, load-more fetches only the next
 * goods page, and selecting a tab restarts paging for that category. Both requests end in
 * stopLoading, and the scroll listener and the refresh-header listener share tabOffsetY and
 * isTabSticky to keep the tab strip pinned. Item clicks arrive through onEvent as numeric codes.
 */
package com.ralvotro.ytt.module.Join;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.base.loading.LoadingView;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.bean.common.HomeUnit;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.PageList;
import com.ralvotro.ytt.bean.mod_bean.JoinLiatAll;
import com.ralvotro.ytt.dialog.NewBuyGoodsDialog;
import com.ralvotro.ytt.module.Join.view.JoinButView;
import com.ralvotro.ytt.module.Join.view.JoinTopView;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.module.hunt_list.HuntNewActivity;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.GoodsWordsFactory;
import com.ralvotro.ytt.tools.ListenedScrollView;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.api.ApiRequests;
import app.dialog.ShortcutMenuDialog;
import callback.ResponseCallback;
import toast.ToastUtil;

/**
 * 加盟专区
 */
public class JoinActivity extends BaseActivity implements EventListener {

    private JoinTopView joinTopView;
    private JoinButView joinButView;
    private SmartRefreshLayout refreshLayout;
    private ListenedScrollView scrollView;
    private RelativeLayout joinLayout;
    private TabLayout tabLayout;
    private LoadingView loadingView;
    /**
     * Rebuilt from scratch on each successful ad response; holds only the sections that have
     * content, in display order.
     */
    private List<JoinLiatAll> joinList;
    /**
     * Zero-based page cursor; requests send pageIndex + 1, so 0 asks for page 1. Refresh, tab
     * change and request failure reset it to 0.
     */
    private int pageIndex = 0;
    /**
     * Position of the selected tab, sent as the category text, so the tab order in initTabs
     * decides the category value ("0" for the first tab).
     */
    private int categoryIndex = 0;
    /**
     * Last Y offset given to the pinned tab strip; a pulled refresh header adds its own offset on
     * top of it.
     */
    private int tabOffsetY;
    /**
     * True while the scroll listener has the tab strip pinned; only then does a header pull move
     * the strip.
     */
    private boolean isTabSticky = false;
    private ShortcutMenuDialog moreMenuDialog;

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    /**
     * Builds the top sections in the fixed order list2, list, list3, labelled 加盟专区, 加盟专属 and 店铺热销.
     * A section is added only when its list is non-empty and its units yield at least one Banner
     * or List item, so a group with only other positions is skipped and the result may be empty.
     */
    private List<JoinLiatAll> buildJoinList(List<HomeUnit> list, List<HomeUnit> list2, List<HomeUnit> list3) {
        joinList = new ArrayList<>();
        //加盟专区-------------------------------------------------------------
        if (!CollectionUtils.isEmpty(list2) && (!CollectionUtils.isEmpty(getBannerItems(list2)) || !CollectionUtils.isEmpty(getListItems(list2)))) {
            JoinLiatAll joinLiatAll = new JoinLiatAll(list2);
            joinLiatAll.img = R.drawable.icon_add_join;
            joinLiatAll.name = "加盟专区";
            joinList.add(joinLiatAll);
        }
        //加盟专属-------------------------------------------------------------
        if (!CollectionUtils.isEmpty(list) && (!CollectionUtils.isEmpty(getBannerItems(list)) || !CollectionUtils.isEmpty(getListItems(list)))) {
            JoinLiatAll joinLiatAll = new JoinLiatAll(list);
            joinLiatAll.img = R.drawable.icon_add_join2;
            joinLiatAll.name = "加盟专属";
            joinList.add(joinLiatAll);
        }
        //店铺热销-------------------------------------------------------------
        if (!CollectionUtils.isEmpty(list3) && (!CollectionUtils.isEmpty(getBannerItems(list3)) || !CollectionUtils.isEmpty(getListItems(list3)))) {
            JoinLiatAll joinLiatAll = new JoinLiatAll(list3);
            joinLiatAll.img = R.drawable.icon_add_join3;
            joinLiatAll.name = "店铺热销";
            joinList.add(joinLiatAll);
        }

        return joinList;
    }

    /**
     * Flattens the items of every unit whose position contains the case-sensitive text Banner,
     * keeping unit order; each unit must have a non-null position and item list.
     */
    private List<HomeItem> getBannerItems(List<HomeUnit> list) {
        List<HomeItem> list_all = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPosition().contains("Banner")) {
                List<HomeItem> data0 = list.get(i).getItems();
                list_all.addAll(data0);
            }
        }
        return list_all;
    }

    /**
     * Same flattening as getBannerItems, for positions containing List.
     */
    private List<HomeItem> getListItems(List<HomeUnit> list) {
        List<HomeItem> list_all = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPosition().contains("List")) {
                List<HomeItem> data0 = list.get(i).getItems();
                list_all.addAll(data0);
            }
        }
        return list_all;
    }

    /**
     * The two requests are independent and their callbacks can arrive in either order.
     */
    private void loadData() {
        loadFranchise();
        loadGoods();
    }

    private void bindListeners() {
        scrollView.setOnScrollListener(new ListenedScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(ListenedScrollView scrollView, int scrollState) {

            }

            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
                // Keep the tabs pinned once the list header scrolls past them
                if (scrollY >= joinLayout.getTop()) {
                    tabLayout.setY(tabOffsetY = (scrollY - joinLayout.getTop()));
                    isTabSticky = true;
                } else {
                    tabLayout.setY(0);
                    isTabSticky = false;
                }
            }

            @Override
            public void onScrollStart() {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on the custom view set in initTabs; a tab without one would give a null
                // view here.
                TabViewHolder tabHolder = new TabViewHolder(tab.getCustomView());
                tabHolder.tabNameView.setSelected(true);
                tabHolder.tabNameView.setTextSize(16);
                tabHolder.tabNameView.getPaint().setFakeBoldText(true);
                // A new category starts again from the first page, and the loading popup stays up
                // until stopLoading runs.
                pageIndex = 0;
                categoryIndex = tab.getPosition();
                loadingView.showPopup();
                loadGoods();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabViewHolder tabHolder = new TabViewHolder(tab.getCustomView());
                tabHolder.tabNameView.setSelected(false);
                tabHolder.tabNameView.setTextSize(14);
                tabHolder.tabNameView.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads both the ad sections and page 1 of the current category.
                pageIndex = 0;
                loadFranchise();
                loadGoods();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; loadGoods steps it back if the server answers with
                // a non-200 code.
                pageIndex++;
                loadGoods();
            }
        });
        refreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderReleased(RefreshHeader refreshHeader, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader refreshHeader, boolean success) {

            }

            @Override
            public void onFooterReleased(RefreshFooter refreshFooter, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter refreshFooter, boolean success) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // While the header is pulled the content shifts by offset, so a pinned strip adds
                // the same offset to its pinned position to stay aligned.
                if (offset != 0) {
                    if (isTabSticky) {
                        tabLayout.setY(offset + tabOffsetY);
                    }
                }
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader refreshHeader, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterMoving(RefreshFooter refreshFooter, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter refreshFooter, int footerHeight, int extendHeight) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });

    }

    @Override
    public void onEvent(int what, Object... args) {

        // args[0] must be a Goods for 102 and 103 and a HomeItem for 101 and 104, or the casts
        // throw.
        switch (what) {
            case 103:
                Goods goods = (Goods) args[0];
                // Only goods with stock above zero open the purchase dialog; otherwise a toast is
                // shown.
                if (goods.getStockNum() > 0) {
                    new NewBuyGoodsDialog(this, goods).showPopup();
                } else {
                    ToastUtil.showToast(this, "该产品已无库存");
                }
                break;
            case 102:
                //点击产品跳转
                GoodsDetailActivity.start(this, ((Goods) args[0]).getId());
                break;
            case 101:
                //点击Banner轮播图
                GoodsDetailActivity.start(this, ((HomeItem) args[0]).getId());
                break;
            case 104:
                UrlRouter.openItem(this, (HomeItem) args[0]);
                break;

            default:
                break;
        }

    }

    /**
     * Wraps a tab's custom view, which must contain a TextView with id tv_tab_name.
     */
    class TabViewHolder {

        TextView tabNameView;

        public TabViewHolder(View itemView) {
            tabNameView = (TextView) itemView.findViewById(R.id.tv_tab_name);
        }
    }

    private void initViews() {
        joinTopView = (JoinTopView) findViewById(R.id.join_top_view);
        joinButView = (JoinButView) findViewById(R.id.join_but_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.join_refresh);
        joinLayout = (RelativeLayout) findViewById(R.id.join_relyout);
        scrollView = (ListenedScrollView) findViewById(R.id.join_scroll);
        tabLayout = (TabLayout) findViewById(R.id.join_but_tab);
        initTabs();
        refreshLayout.setEnableOverScrollBounce(false);
        findViewById(R.id.iv_btn_more).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_btn_hunt).setVisibility(View.VISIBLE);
    }

    /**
     * Adds the five category tabs, then gives each a custom text view with 14sp text. The first
     * tab gets the selected 16sp bold style by hand, because TabLayout selects the first tab as it
     * is added, before bindListeners attaches the selection listener.
     */
    private void initTabs() {
        List<String> list_title = new ArrayList<>();
        list_title.add("全部");
        list_title.add("西药");
        list_title.add("中药");
        list_title.add("保健品");
        list_title.add("器械");
        for (int i = 0; i < list_title.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(list_title.get(i)));
        }
        for (int i = 0; i < list_title.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_text);
            View view = Objects.requireNonNull(tab.getCustomView());
            TabViewHolder tabHolder = new TabViewHolder(view);
            tabHolder.tabNameView.setText(list_title.get(i));
            tabHolder.tabNameView.setTextSize(14);
            if (i == 0) {
                tabHolder.tabNameView.setSelected(true);
                tabHolder.tabNameView.setTextSize(16);
                tabHolder.tabNameView.getPaint().setFakeBoldText(true);
            }
        }
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        // ButterKnife binds after setContentView, and bindListeners must follow initViews because
        // its listeners use the views looked up there.
        setContentView(R.layout.activity_join);
        ButterKnife.bind(this);
        loadingView = new LoadingView(this);
        tvTitleCenter.setText("加盟专区");
        initViews();
        bindListeners();
        loadData();
    }

    /**
     * Called by both requests on success and failure; whichever returns first ends the refresh or
     * load-more animation and hides the popup.
     */
    private void stopLoading() {
        loadingView.dismissPopup();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void loadGoods() {
        // The page number is one-based in the request and the category is the tab position as
        // text.
        ApiRequests.getGoodsList(pageIndex + 1, categoryIndex + "", 4).submit(new ResponseCallback<ResponseData<PageList<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<PageList<Goods>> response) {
                if (response.getCode() == 200) {
                    tabLayout.setVisibility(View.VISIBLE);
                    // Page 0 replaces the shown list; later pages append to it.
                    if (pageIndex == 0) {
                        joinButView.setData(response.getContent().list);
                    } else {
                        joinButView.addData(response.getContent().list);
                    }
                } else {
                    // Steps the cursor back so a later load-more asks for the same page again.
                    pageIndex--;
                    ToastUtil.showMessage(JoinActivity.this, response.getMessage());
                }
                stopLoading();
            }

            @Override
            public void onFailure(ERR err) {
                // A request failure clears the goods list and restarts paging from the first page.
                pageIndex = 0;
                joinButView.setData(new ArrayList<>());
                stopLoading();
            }

        });
    }

    private void loadFranchise() {
        ApiRequests.getAdsByPage("franchise").submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> response) {
                if (response.getCode() == 200) {
                    // The content map must hold all three keys. franchiseSelection is passed as
                    // the first argument and franchiseBrand as the second, so they become the 加盟专属
                    // and 加盟专区 sections.
                    List<HomeUnit> list1 = response.getContent().get("franchiseBrand").getSubTopic();
                    List<HomeUnit> list2 = response.getContent().get("franchiseSelection").getSubTopic();
                    List<HomeUnit> list3 = response.getContent().get("franchiseRecommend").getSubTopic();
                    joinTopView.setData(buildJoinList(list2, list1, list3));
                } else {
                    ToastUtil.showToast(JoinActivity.this, response.getMessage());
                }
                stopLoading();
            }

            @Override
            public void onFailure(ERR err) {
                stopLoading();
            }
        });
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_hunt, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_more:
                // The menu dialog is created on the first tap and reused afterwards.
                if (moreMenuDialog == null) {
                    moreMenuDialog = new ShortcutMenuDialog(this);
                }
                moreMenuDialog.show();
                break;
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_hunt:
                HuntNewActivity.start(this, GoodsWordsFactory.columnTypeFourWords());
                break;
        }
    }

}
