/*
 * Shows a goods listing screen driven by one search-criteria object, GoodsWords, which arrives as
 * JSON text in the launching Intent and is parsed in onInitBundle. initListeners looks up the
 * views and installs the drawer fragment. afterViewCreated then hands the criteria and the outer
 * refresh layout to GoodsListView and requests top-of-page data that can fill the banner. Sort
 * taps reach onEvent, and the right-hand drawer hosts a ZoneLeftFragment filter panel that reaches
 * the same GoodsWords instance through the ScreenPanel methods. Each change ends in
 * goodsListView.setData, which reloads the list; a search screen started for result can also set
 * keywords first.
 */
package com.ralvotro.ytt.main.page_home.goods_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.NewCateBean;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.GoodsTopBean;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.main.page_home.goods_list.view.GoodsBannerView;
import com.ralvotro.ytt.main.page_home.goods_list.view.GoodsListView;
import com.ralvotro.ytt.main.page_home.goods_list.view.GoodsTopView;
import com.ralvotro.ytt.module.hunt_list.HuntNewActivity;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.item.GoodsActions;

import app.badge.UnreadBadge;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.zone.screen.ZoneLeftFragment;

import app.http.ContextResultCallback;
import app.http.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.ShortcutMenuDialog;

import app.http.model.ApiResponse;

import app.http.request.HttpRequests;

import panel.ScreenPanel;

/**
 * 商品页
 * */
public class GoodsListActivity extends BaseXActivity implements ScreenPanel, EventListener {

    /**
     * Container for the banner; initBannerView clears it and puts the single GoodsBannerView
     * inside.
     */
    private LinearLayout goodsLayoutView;
    private SmartRefreshLayout refreshLayout;
    private GoodsTopView goodsTopView;
    private GoodsListView goodsListView;
    private DrawerLayout drawerLayout;
    private ZoneLeftFragment zoneFragment;
    private GoodsBannerView goodsBannerView;
    /**
     * Shared criteria instance, non-null once onInitBundle finishes; sort events and search
     * results mutate it in place, and getGoodsWords exposes the same object to the filter panel.
     */
    private GoodsWords goodsWords;
    private UnreadBadge unreadBadge;
    /**
     * Created lazily on the first tap of the more button and reused on later taps.
     */
    private ShortcutMenuDialog shortcutMenuDialog;

    /**
     * Builds the toolbar's right-hand actions and creates the unread badge on the more icon;
     * onDestroy unregisters that badge, so this must run before the activity is destroyed for the
     * cleanup to apply.
     */
    private View createToolbarRightView() {
        View view = View.inflate(this, R.layout.view_goods_right_top, null);
        ImageView iv_btn_more = (ImageView) view.findViewById(R.id.iv_btn_more);
        ImageView iv_btn_hunt = (ImageView) view.findViewById(R.id.iv_btn_hunt);
        unreadBadge = new UnreadBadge(this, iv_btn_more);

        iv_btn_more.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (shortcutMenuDialog == null) {
                    shortcutMenuDialog = new ShortcutMenuDialog(GoodsListActivity.this);
                }
                shortcutMenuDialog.show();
            }
        });

        iv_btn_hunt.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Request code 122 is the one onActivityResult checks before copying search
                // results into goodsWords.
                HuntNewActivity.startForResult(GoodsListActivity.this, 122);
            }
        });
        return view;
    }

    /**
     * Reuses an existing banner view and clears the container first, so repeated calls never leave
     * two banners stacked.
     */
    private void initBannerView() {
        if (goodsBannerView == null) {
            goodsBannerView = new GoodsBannerView(this);
        }
        goodsLayoutView.removeAllViews();
        goodsLayoutView.addView(goodsBannerView);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_list;
    }

    /**
     * Launch helper: a null title becomes an empty string, and the criteria are serialized with
     * fastjson into a string extra that onInitBundle parses back into GoodsWords.
     */
    public static void start(Context context, String title,GoodsWords words) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("words", com.alibaba.fastjson.JSON.toJSON(words).toString());
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        // The toolbar view is attached before the Intent is read, so the buttons exist even when
        // parsing fails and the screen finishes.
        setToolbarRightView(createToolbarRightView());
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String goodsWordsStr = intent.getStringExtra("words");
            setTitle(title);
            // A null parse result and a parse exception both leave goodsWords as a fresh default
            // object, so later lifecycle steps never see null.
            try {
                goodsWords = JsonUtils.parseObject(goodsWordsStr, GoodsWords.class);
                if (goodsWords == null) {
                    goodsWords = new GoodsWords();
                }
            } catch (Exception e) {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                finish();
                goodsWords = new GoodsWords();
            }
        } else {
            goodsWords = new GoodsWords();
        }
        // Runs on every path once goodsWords is non-null, before any sort, filter or search change
        // can touch it.
        goodsWords.saveInitValue();
        CommonUtils.showLoginDialogIfNeeded(this);
    }

    @Override
    protected void initListeners() {
        // Runs before afterViewCreated, which depends on goodsListView, refreshLayout and
        // goodsLayoutView being set here.
        goodsLayoutView = (LinearLayout) findViewById(R.id.goods_lyout_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.goods_refresh);
        // Both gestures start off here; loadGoodsTop later decides whether the outer layout or the
        // list's own refresh layout handles pull-to-refresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        goodsTopView = (GoodsTopView) findViewById(R.id.goods_top_view);
        goodsListView = (GoodsListView) findViewById(R.id.goods_list_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        zoneFragment = ZoneLeftFragment.newInstance();
        // The banner must exist before the callback in loadGoodsTop calls setAdvDatas on it.
        initBannerView();

        // Puts the filter fragment into the drawer container; showCatePanel, showPtPanel,
        // resetScreen and refreshScreen all forward to this instance.
        getSupportFragmentManager().beginTransaction().replace(
                R.id.fragment_srceen,
                zoneFragment
        ).commit();
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // setData with the parsed criteria triggers the first load of the list.
        goodsListView.setData(goodsWords);
        goodsListView.setRefreshViews(refreshLayout, goodsLayoutView);
        loadGoodsTop();
    }

    /**
     * Picks the refresh owner by columnType, then fetches top data. For example, columnType 0
     * shows the top view, turns the outer refresh off and the list's refresh on; columnType 2
     * hides the top view and turns the outer refresh on, which initData forwards to
     * goodsListView.onRefresh.
     */
    public void loadGoodsTop() {
        if (goodsWords.columnType < 1) {
            goodsTopView.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(false);
            goodsListView.getRefresh().setEnableRefresh(true);
        } else {
            goodsTopView.setVisibility(View.GONE);
            refreshLayout.setEnableRefresh(true);
            goodsListView.getRefresh().setEnableRefresh(false);
        }
        Map<String, Object> params = new HashMap<>();
        // The page is identified by columnType, sent with a fixed client_type of "1".
        params.put("page_name", goodsWords.columnType);
        params.put("client_type", "1");
        HttpRequests.getWithParams(params, "", new ContextResultCallback<ApiResponse<GoodsTopBean>>(this) {

            @Override
            public void handleSuccess(com.lzy.okgo.model.Response<ApiResponse<GoodsTopBean>> response) {
                GoodsTopBean goodsTopData = response.body().content;
                // With no content the banner is left alone; GoodsBannerView starts hidden, so it
                // stays invisible.
                if (goodsTopData == null) {
                    return;
                }
                // Only specialPoster is used, wrapped in a one-element list because setAdvDatas
                // takes a list.
                if (goodsTopData.specialPoster != null) {
                    List<HomeBanner> list = new ArrayList<>();
                    list.add(response.body().content.specialPoster);
                    goodsBannerView.setAdvDatas(list);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The outer layout only delegates; the list view does the actual reload. This matters when
        // columnType is 1 or more.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                goodsListView.onRefresh();
            }
        });
        goodsListView.getAdapter().setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the adapter's data list directly, and each element
                // is cast to Goods.
                Goods goods = (Goods) goodsListView.getAdapter().getData().get(position);
                GoodsActions.onGoodsClick(GoodsListActivity.this, view, goods);
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer collapses both sub-panels so they don't stay open the next
                // time the drawer opens.
                zoneFragment.showPt(false, false);
                zoneFragment.showCate(false, null, false);
                // Reloads only when the criteria's string form differs from getOldString();
                // closing the drawer without any change does not refetch.
                if (goodsWords != null && !goodsWords.toString().equals(goodsWords.getOldString())) {
                    goodsListView.setData(goodsWords);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }
        });
    }

    /**
     * Handles sort taps: only id 101 is acted on, and args[0] picks the tab. Tabs 0–2 read args[1]
     * as a direction, so (1, 2) gives sortType 1 with sortOrder 0, and (1, any other value) gives
     * sortOrder 1. Tab 3 uses fixed values 6 and 1, and tab 4 opens the filter drawer without
     * reloading.
     */
    @Override
    public void onEvent(int id, Object... args) {
        // The guard only ensures args[0] exists; cases 0–2 also read args[1], so callers of those
        // cases must pass two arguments.
        if (args.length < 1) {
            return;
        }
        if (id == 101) {
            int type = (Integer) args[0];
            switch (type) {
                case 4: // 筛选
                    drawerLayout.openDrawer(Gravity.RIGHT);
                    break;
                case 3:
                    goodsWords.sortType = 6;
                    goodsWords.sortOrder = 1;
                    goodsListView.setData(goodsWords);
                    break;
                case 2:
                    goodsWords.sortType = 3;
                    goodsWords.sortOrder = (int) args[1] == 2 ? 0 : 1;
                    goodsListView.setData(goodsWords);
                    break;
                case 1:
                    goodsWords.sortType = 1;
                    goodsWords.sortOrder = (int) args[1] == 2 ? 0 : 1;
                    goodsListView.setData(goodsWords);
                    break;
                case 0:
                    goodsWords.sortType = 2;
                    goodsWords.sortOrder = (int) args[1] == 2 ? 0 : 1;
                    goodsListView.setData(goodsWords);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the live instance rather than a copy, so the panel's edits are what onDrawerClosed
     * compares and reloads with.
     */
    @Override
    public GoodsWords getGoodsWords() {
        return goodsWords;
    }

    @Override
    public void showCatePanel(boolean open, NewCateBean newCateBean, boolean isB2B) {
        zoneFragment.showCate(open, newCateBean, isB2B);
    }

    /**
     * Closing fires onDrawerClosed, which decides whether a reload is needed.
     */
    @Override
    public void closeScreen() {
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public void showPtPanel(boolean isOwnSelect, boolean isRetail) {
        zoneFragment.showPt(isOwnSelect, isRetail);
    }

    @Override
    public void resetScreen() {
        zoneFragment.reset();
    }

    @Override
    public void refreshScreen() {
        zoneFragment.refresh();
    }

    /**
     * searchType (default 0) and keyWords are copied only for request 122 with result 56 and
     * non-null data, but the list reloads on every result, matching or not.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 122 && resultCode == 56 && data != null) {
            goodsWords.searchType = data.getIntExtra("searchType", 0);
            goodsWords.keyWords = data.getStringExtra("keyWords");
        }
        goodsListView.setData(goodsWords);
    }

    /**
     * Back presses go first to the fragment, then close an open drawer, and finish the screen only
     * if neither handled them.
     */
    @Override
    public void onBackPressed() {
        if (zoneFragment != null && zoneFragment.handleBack()) {
            return;
        }
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unreadBadge != null) {
            unreadBadge.unregister();
        }
    }
}
