/*
 * Hosts every promotion zone as a ViewPager page with a horizontal tab strip and a banner.
 * lazyLoad calls loadBannerColor. Success or failure, that call leads to loadZones, which builds
 * one child fragment and one tab per zone and then selects the zone matching chooseId. initArgs
 * must run before initView, because it creates the tab adapter that initView attaches. Tab clicks,
 * page swipes and the initial selection all go through selectZone, which keeps the isCheck flags,
 * the tab strip and the banner in step.
 */
package ui.zone;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.home_bean.zone.ZoneTitleBean;
import com.ralvotro.ytt.main.page_home.zone_all.view.ZoneAllBannerView;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.views.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.ApiRequests;
import callback.ResponseCallback;
import logging.Logger;
import app.ui.pager.TabFragmentAdapter;
import app.zone.adapter.ZoneTitleAdapter;

//整个专区
public class ZoneAllFragment extends BaseZoneFragment {
    private LinearLayout tabLayout;
    private ZoneAllBannerView bannerView;
    private RecyclerView recyclerView;
    private ViewPager viewPager;

    /**
     * Zone id to preselect. A value of 0, or no match in the loaded list, selects the first zone.
     */
    private int chooseId;
    /**
     * The same list instance is handed to ZoneTitleAdapter in initArgs. loadZones later replaces
     * it with the server list and passes that to setNewData.
     */
    private List<ZoneTitleBean> zoneList;
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;
    private CenterLayoutManager tabLayoutManager;
    private ZoneTitleAdapter tabAdapter;
    private TabFragmentAdapter pagerAdapter;

    /**
     * Shows the loading state before calling the background request. Every outcome then calls
     * loadZones, with the color string or "", and loadZones's callbacks hide the loading state.
     */
    private void loadBannerColor() {
        showLoading();
        ApiRequests.getBackground().submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                loadZones("");
            }

            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                if (stringResponseData.getCode() == 200) {
                    if (!TextUtils.isEmpty(stringResponseData.getContent())) {
                        loadZones(stringResponseData.getContent());

                        // Color.parseColor throws IllegalArgumentException on text it cannot
                        // parse. This runs after loadZones has already been submitted.
                        tabLayout.setBackgroundColor(Color.parseColor(stringResponseData.getContent()));
                    } else {
                        loadZones("");
                    }
                } else {
                    loadZones("");
                }

            }
        });
    }

    /**
     * Picks the fragment class from bean.url. Any value not listed falls to ZoneGoodsFragment,
     * while a null url makes the string switch throw NullPointerException.
     */
    public static Fragment createFragment(ZoneTitleBean bean) {
        switch (bean.url) {
            case "mzZone":  // 满赠
                return ZoneMzGoodsFragment.newInstance(bean);
            case "combZone": // 组合分区
                return ZoneComFragment.newInstance(bean);
            case "groupZone": //拼团
                return ZonePtFragment.newInstance(bean);
            case "useCoupon":  // 使用优惠券
                return ZoneCouponFragment.newInstance(bean);
            case "specialZone":  //特价分区
                return ZoneTjGoodsFragment.newInstance(bean);
            default:
                return ZoneGoodsFragment.newInstance(bean);
        }
    }

    private void loadZones(String bgColor) {
        ApiRequests.getMenus().submit(new ResponseCallback<ResponseData<List<ZoneTitleBean>>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<List<ZoneTitleBean>> listResponseData) {
                hideLoading();
                if (listResponseData.getCode() == 200) {
                    // An empty or missing zone list shows a toast and closes the host activity. If
                    // the context is not an Activity, the cast failure is only logged.
                    if (CollectionUtils.isEmpty(listResponseData.getContent())) {
                        ErrorToast.showErrorText("促销专区暂无数据");
                        try {
                            ((Activity) getContext()).finish();
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                        return;
                    }

                    zoneList = listResponseData.getContent();

                    // Fragments are rebuilt one per zone in list order, so pager page i, tab i and
                    // zoneList entry i refer to the same zone.
                    fragments.clear();
                    for (int i = 0; i < zoneList.size(); i++) {
                        // The fetched color is written into each zone before its fragment is
                        // created. That is how the combination and coupon pages pick it up in
                        // their initArgs.
                        if (!TextUtils.isEmpty(bgColor)) {
                            zoneList.get(i).color = bgColor;
                        }
                        titles.add(zoneList.get(i).name);
                        fragments.add(createFragment(zoneList.get(i)));
                    }
                    pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragments, titles);
                    viewPager.setAdapter(pagerAdapter);
                    tabAdapter.setNewData(zoneList);
                    // Runs on a later main-thread pass, after the pager adapter and tab data above
                    // are in place, so selectZone and the scroll work on the new lists.
                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            int position = 0;
                            // For example, with chooseId 7 and zone ids 3, 7 and 9, position
                            // becomes 1. Any id not found leaves it at 0.
                            if (ZoneAllFragment.this.chooseId != 0) {
                                for (int i = 0; i < zoneList.size(); i++) {
                                    if (zoneList.get(i).id == ZoneAllFragment.this.chooseId) {
                                        position = i;
                                        break;
                                    }
                                }
                            }

                            selectZone(position);

                            // Jumps to the chosen page without animation, then centers the
                            // matching tab.
                            viewPager.setCurrentItem(position, false);
                            tabLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                        }
                    });

                } else {
                    ErrorToast.showErrorText(listResponseData.getMessage());
                }
            }
        });

    }


    /**
     * The id is stored as a Serializable Integer. initArgs reads it back with getInt under the
     * same key, defaulting to 0.
     */
    public static ZoneAllFragment newInstance(int chooseId) {
        Bundle args = new Bundle();
        args.putSerializable("chooseId", chooseId);

        ZoneAllFragment fragment = new ZoneAllFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Clears every isCheck flag, sets only the chosen one and redraws the tabs. The banner then
     * gets a one-image list from banner_app, or an empty list when it is blank. Position must be
     * within zoneList.
     */
    private void selectZone(int position){

        for(int i = 0 ; i < zoneList.size() ; i++){
            zoneList.get(i).isCheck = false;
        }
        zoneList.get(position).isCheck = true;
        tabAdapter.notifyDataSetChanged();

        List<String> imgs = new ArrayList<>();
        if(!TextUtils.isEmpty(zoneList.get(position).banner_app)){
            imgs.add(zoneList.get(position).banner_app);
        }
        bannerView.setData(imgs);
    }

    @Override
    protected void initArgs(View v) {
        super.initArgs(v);

        Bundle arguments = getArguments();
        if (arguments != null) {
            chooseId = arguments.getInt("chooseId", 0);
        }

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        zoneList = new ArrayList<>();
        // The tab adapter is built here around the placeholder list because initView attaches it
        // to the RecyclerView.
        tabAdapter = new ZoneTitleAdapter(zoneList);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadBannerColor();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // A tab tap selects the zone, moves the pager with animation and centers the tab.
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectZone(position);

                viewPager.setCurrentItem(position);
                tabLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectZone(position);
                tabLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        tabLayout = this.findViewById(R.id.view_zone_lyout);
        bannerView = findViewById(R.id.zone_banner_view);
        recyclerView = this.findViewById(R.id.zone_re);
        viewPager = this.findViewById(R.id.zone_pager);

        // Relies on tabAdapter already existing from initArgs.
        recyclerView.setAdapter(tabAdapter);
        tabLayoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(tabLayoutManager);

        viewPager = this.findViewById(R.id.zone_pager);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_zone_all;
    }
}
