/*
 * Builds a promotion page with banner, coupon and entry sections above a horizontal title strip,
 * kept in step with a ViewPager2 of PromGoodsListFragment pages, one page per title. onInitBundle
 * creates the empty lists and title adapter, and initListeners finds the views. initData hooks up
 * refresh, tab taps and page changes, and afterViewCreated triggers the first loadData. Both the
 * strip and the pager call selectTab, so only the shown title stays checked.
 */
package com.ralvotro.ytt.main.page_home.prom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.ApiRequests;
import app.prom.PromTitleAdapter;
import app.goods3.PromGoodsListFragment;

import com.lornelio.xbase.qk.bean.ERR;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.home_bean.PromItem;
import com.ralvotro.ytt.bean.home_bean.PromTitleBean;
import com.ralvotro.ytt.main.page_home.home.view.HomeAdvView;
import com.ralvotro.ytt.main.page_home.home.view.HomeBannerView;
import com.ralvotro.ytt.main.page_home.home.view.HomeCouponsView;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.FragmentListAdapter;
import com.ralvotro.ytt.views.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import toast.ToastUtil;

public class NewPromActivity extends BaseXActivity{
    private RecyclerView titleRecycler;
    private ArrayList<Fragment> fragments;
    private ViewPager2 viewPager;
    private PromTitleAdapter titleAdapter;
    private List<PromTitleBean> titles;
    private CenterLayoutManager layoutManager;

    private HomeBannerView bannerView;
    private HomeCouponsView couponsView;
    private HomeAdvView advView;

    private AppBarLayout appBarLayout;
    private FragmentListAdapter pagerAdapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * Used for both the first load and pull-to-refresh. On success the loading and refresh
     * indicators stop first, whatever the reply code.
     */
    private void loadData(){
        ApiRequests.getAdPromotion()
                .submit(new ResponseCallback<ResponseData<PromItem>>() {
                    @Override
                    public void onSuccess(ResponseData<PromItem> data) {
                        hideLoading();
                        refreshLayout.finishRefresh();
                        if(data.getCode() == 200){
                            // Each section is updated only when its list is non-empty. Otherwise
                            // it keeps what it showed before, which on a refresh is the previous
                            // reply's data.
                            if(!CollectionUtils.isEmpty(data.getContent().promotionalBanner)){
                                bannerView.setAdvDatas(data.getContent().promotionalBanner);
                            }

                            if(!CollectionUtils.isEmpty(data.getContent().promotionalCoupon)){
                                couponsView.setData(data.getContent().promotionalCoupon);
                            }

                            if(data.getContent().promotionalEntry != null &&
                                    !CollectionUtils.isEmpty(data.getContent().promotionalEntry)){
                                advView.setData(data.getContent().promotionalEntry);
                            }

                            if(!CollectionUtils.isEmpty(data.getContent().promotionalInfo)){
                                // titles now refers to the server's list. setNewData below points
                                // the title adapter at that same list, so the isCheck flags that
                                // selectTab changes are the ones the strip draws.
                                titles = data.getContent().promotionalInfo;
                                titles.get(0).isCheck = true;
                                // Pages are rebuilt from scratch with one fragment per title; with
                                // three titles the pager gets three new fragments and title 0
                                // starts checked.
                                fragments.clear();
                                for(int i=0; i< titles.size(); i++){
                                    fragments.add(PromGoodsListFragment.newInstance(titles.get(i)));
                                }
                                pagerAdapter = new FragmentListAdapter(NewPromActivity.this,fragments);
                                viewPager.setAdapter(pagerAdapter);
                                titleAdapter.setNewData(titles);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ERR err) {
                        refreshLayout.finishRefresh();
                        ToastUtil.showToast(NewPromActivity.this,"");
                        hideLoading();
                        // Any failure, including one during a pull-to-refresh, closes the whole
                        // screen after the toast.
                        finish();
                    }
                });
    }

    /**
     * Clears every flag, sets the one at pos, then redraws the strip. With three titles and pos 2
     * the flags end as false, false, true. pos must be inside titles.
     */
    private void selectTab(int pos){
        for(int i=0; i<titles.size(); i++){
            titles.get(i).isCheck = false;
        }
        titles.get(pos).isCheck = true;
        titleAdapter.notifyDataSetChanged();
    }

    public static void start(Context context){
        Intent intent = new Intent(context,NewPromActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTopVisible(true);
        setTitle("");


        // The title adapter is built over this empty list so the strip can be attached in
        // initListeners before any data arrives.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titleAdapter = new PromTitleAdapter(titles);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        showLoading();
        loadData();
    }

    @Override
    protected void initData() {
        super.initData();

        // Needs refreshLayout, viewPager and layoutManager to be assigned by initListeners before
        // this runs.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });


        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTab(position);
                // When the position changes, setCurrentItem also makes the pager report the new
                // page, so the callback below runs selectTab again for the same position.
                viewPager.setCurrentItem(position);
                layoutManager.smoothScrollToPosition(titleRecycler,new RecyclerView.State(),position);
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab(position);
                layoutManager.smoothScrollToPosition(titleRecycler,new RecyclerView.State(),position);
            }
        });

    }

    @Override
    protected void initListeners() {
        super.initListeners();

        bannerView = findViewById(R.id.prom_banner_view);
        couponsView = findViewById(R.id.prom_coup_view);
        advView = findViewById(R.id.prom_adv_view);
        appBarLayout = findViewById(R.id.prom_appbar);
        refreshLayout = findViewById(R.id.prom_refresh);
        // Only pull-to-refresh is used; loading more at the bottom is turned off.
        refreshLayout.setEnableLoadMore(false);

        titleRecycler = findViewById(R.id.prom_title_re);
        titleRecycler.setAdapter(titleAdapter);
        layoutManager = new CenterLayoutManager(NewPromActivity.this,RecyclerView.HORIZONTAL,false);
        titleRecycler.setLayoutManager(layoutManager);
        viewPager = findViewById(R.id.prom_pager);

        // The app bar may always be dragged, even when the content below it is not scrollable
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                // Deferred with post so the behavior is read after the current layout pass. The
                // cast requires the app bar to have an AppBarLayout.Behavior.
                CoordinatorLayout.Behavior behavior =
                        ((CoordinatorLayout.LayoutParams)(appBarLayout.getLayoutParams())).getBehavior();
                AppBarLayout.Behavior behavior2 = (AppBarLayout.Behavior) behavior;
                behavior2.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_prom;
    }
}
