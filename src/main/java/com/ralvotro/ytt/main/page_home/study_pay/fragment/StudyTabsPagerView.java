/*
 * Ties a horizontal tab strip to a ViewPager that holds two fragments: an item list and a details
 * panel. setupTabs builds the tab data, both fragments and the pager adapter. It then wires them
 * so an item chosen in the list fragment is pushed into the details fragment, and the details that
 * fragment loads are forwarded to this view's listener as event 101. Tapping a tab and swiping the
 * pager both go through selectTab, which keeps the highlight in step and reports the shown
 * fragment as event 100. initViews and initListeners use the adapter made in initData, and
 * setupTabs uses the pager found in initViews.
 */
package com.ralvotro.ytt.main.page_home.study_pay.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.base.xxbase.xx_tabs.TabFragmentAdapter;
import com.ralvotro.ytt.bean.base.XXTabBean;
import com.ralvotro.ytt.bean.study_bean.StudyFenjiBean;
import com.ralvotro.ytt.bean.study_bean.StudyPayBean;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.views.CenterLayoutManager;

import ui.adapter.study.StudyTitleAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class StudyTabsPagerView extends BaseXViewGroup {

    private CenterLayoutManager layoutManager;

    public StudyTabsPagerView(Context context) {
        super(context);
    }

    public StudyTabsPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StudyTabsPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ViewPager viewPager;
    private List<XXTabBean> data;
    private RecyclerView recyclerView;
    private StudyTitleAdapter adapter;
    private TabFragmentAdapter tabsAdapter;
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;
    private XuanjiFragment xuanjiFragment;
    private PayInfoFragment payFragment;
    /**
     * Name of a tab whose selection leaves the highlight where it is; it is set through
     * setNoCheck.
     */
    private String noCheckName="";


    /**
     * Clears every tab's flag and sets only the chosen one, so exactly one tab is highlighted. The
     * listener is told in every case, even when the highlight does not move.
     */
    private void selectTab(int i) {
        // a tab named like noCheckName does not move the highlight
        if (!data.get(i).name.equals(noCheckName)){
            for (int j = 0; j < data.size(); j++) {
                data.get(j).isCheck = false;
            }
            data.get(i).isCheck = true;
            adapter.notifyDataSetChanged();
        }

        // Reports the fragment at the same index as the tab, which works because setupTabs adds
        // tabs and fragments in matching order.
        getListener().onEvent(100,fragments.get(i));
    }

    public List<XXTabBean> getData() {
        return data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tabs_xx;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        data = new ArrayList<>();
        adapter = new StudyTitleAdapter(data);
    }

    @Override
    public void initViews() {
        super.initViews();
        viewPager = findViewById(R.id.view_tabs_pager);
        recyclerView = findViewById(R.id.view_tabs_re);
        recyclerView.setAdapter(adapter);
        layoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                selectTab(position);
                // Brings the tapped tab into view and then switches the page. When the page
                // actually changes, ViewPager also fires onPageSelected below, which runs
                // selectTab again.
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                viewPager.setCurrentItem(position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes arrive here as well, so a swipe updates the strip just as a tap does.
                selectTab(position);
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Takes effect on the next selection; a tab that is already highlighted stays as it is.
     */
    public void setNoCheck(String noCheck){
        noCheckName=noCheck;
    }

    public void setupTabs() {
        // Replaces the list built in initData with two new tabs, and the first one starts
        // highlighted.
        data = new ArrayList<>();
        data.add(new XXTabBean(""));
        data.add(new XXTabBean(""));
        if (!CollectionUtils.isEmpty(data)){
            data.get(0).isCheck = true;
        }
        adapter.setNewData(data);

        // The list fragment is index 0 and the details fragment index 1, and selectTab relies on
        // this order matching data.
        fragments.clear();
        titles.add(data.get(0).name);
        xuanjiFragment = XuanjiFragment.newInstance(data.get(0));
        fragments.add(xuanjiFragment);


        titles.add(data.get(1).name);
        payFragment = PayInfoFragment.newInstance(data.get(1));
        fragments.add(payFragment);
        // Casts the context to FragmentActivity, so this view has to live inside one; that
        // activity's support fragment manager hosts both pages.
        tabsAdapter = new TabFragmentAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(tabsAdapter);

        // Hands whatever item the list fragment reports to the details fragment, which then starts
        // fetching that item's details.
        xuanjiFragment.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventId, Object... datas) {
                StudyFenjiBean fenjiBean = (StudyFenjiBean) datas[0];
                payFragment.setFenjiBean(fenjiBean);
            }
        });

        // Re-reports the loaded details outward as event 101, which keeps them apart from the tab
        // changes sent as event 100.
        payFragment.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventId, Object... datas) {
                StudyPayBean pay=(StudyPayBean) datas[0];
                getListener().onEvent(101,pay);
            }
        });
    }


}
