/*
 * Pairs a horizontal tab strip with a ViewPager so that tab i and page i move together. setYwyData
 * builds one fragment per tab through OrderFragmentFactory and installs a TabFragmentAdapter over
 * the hosting activity's support FragmentManager. A tap selects the tab, scrolls it toward the
 * centre and turns the pager; a swipe reaches onPageSelected, which selects and scrolls the tab.
 * selectTab keeps the highlight as isCheck flags on the tab beans and sends event 100 with the
 * page's fragment.
 */
package com.ralvotro.ytt.base.xxbase.xx_tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.base.XXTabBean;
import com.ralvotro.ytt.main_ywy.page_ywymy.order_ywy.OrderFragmentFactory;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.views.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class XXTabsPagerView extends BaseXViewGroup {
    private XXTabAdapter adapter;
    private List<XXTabBean> tabs;
    private RecyclerView recyclerView;
    private CenterLayoutManager layoutManager;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    private TabFragmentAdapter pagerAdapter;
    /**
     * A tab with this name can still be selected and still reports its fragment; only its
     * highlight is skipped.
     */
    private String noCheckName = "";//不高亮的tab的name;

    public XXTabsPagerView(Context context) {
        super(context);
    }

    public XXTabsPagerView(Context context, AttributeSet set) {
        super(context, set);
    }

    public XXTabsPagerView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tabs_xx;
    }

    private void selectTab(int position) {
        if (!tabs.get(position).name.equals(noCheckName)) {
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).isCheck = false;
            }
            tabs.get(position).isCheck = true;
            adapter.notifyDataSetChanged();
        }
        // Needs setYwyData to have filled the fragment list up to this position.
        getListener().onEvent(100, fragments.get(position));
    }

    @Override
    public void initData(Context mContext) {
        super.initData(mContext);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        tabs = new ArrayList<>();
        adapter = new XXTabAdapter(tabs);
    }

    @Override
    public void initView() {
        super.initView();
        viewPager = findViewById(R.id.view_tabs_pager);
        recyclerView = findViewById(R.id.view_tabs_re);
        recyclerView.setAdapter(adapter);
        layoutManager = new CenterLayoutManager(getContext(), 0, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                selectTab(position);
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                // setCurrentItem also fires onPageSelected when the page actually changes, which
                // runs selectTab again, so one tap can send event 100 twice.
                viewPager.setCurrentItem(position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reached from swipes and also from setCurrentItem in the tap handler and in
                // selectTabByName.
                selectTab(position);
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /***
     * @param noCheckName 不支持点高亮的tab的name
     */
    public void setNoCheck(String noCheckName) {
        this.noCheckName = noCheckName;
    }

    /**
     * Takes the list as the new selection state, checks its first tab and rebuilds every page; the
     * view's context must be a FragmentActivity or the cast throws ClassCastException.
     */
    public void setYwyData(List<XXTabBean> tabs) {
        this.tabs = tabs;
        if (!CollectionUtils.isEmpty(tabs)) {
            tabs.get(0).isCheck = true;
        }
        adapter.setNewData(tabs);
        fragments.clear();
        // One fragment per tab in tab order, so pager position i shows the page made for tab i.
        for (int i = 0; i < tabs.size(); i++) {
            titles.add(tabs.get(i).name);
            fragments.add(OrderFragmentFactory.newInstance(tabs.get(i)));
        }
        pagerAdapter = new TabFragmentAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
    }

    // 根据标签名去定位选择页面
    public void selectTabByName(String title) {
        // Checks every tab, so with duplicate names each match is applied in turn and the last one
        // stays selected; with no match nothing changes.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).name.equals(title)) {
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
                viewPager.setCurrentItem(i);
                selectTab(i);
            }
        }
    }
}
