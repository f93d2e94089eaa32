/*
 * Builds a five-column tab bar from INIData.getHomeTop() and switches fragments inside the host
 * fragment's child FragmentManager as tabs are picked. setupTabs must come first. It stores the
 * host, checks the first tab, builds the fragment list by tab name, shows fragment 0, and only
 * then registers clicks through initTabClick. A click either opens a web page for one named tab,
 * or checks that tab, reports its fragment to the listener and shows it under a tag equal to the
 * tab position. Failures in either switching step are caught and logged.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.HomeNav;
import com.ralvotro.ytt.bean.min_bean.INIData;
import com.ralvotro.ytt.main.page_home.home.more.MoreListFragment;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import home.HomeFragment;

import home.HomeFragment2;

import app.ui.pager.NavAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ui.zone.ZoneAllFragment;

import logging.Logger;

public class HomeStateTopView extends BaseXViewGroup {

    /**
     * Tab items. Their check flags decide which tab the adapter draws as selected, and selectTab
     * leaves exactly one set.
     */
    private List<HomeNav> navList;
    private NavAdapter  tabAdapter;
    private RecyclerView tabRecycler;
    private HomeFragment fragmentHost;

    /**
     * Fragments built by setupTabs, looked up by the clicked tab position.
     */
    private ArrayList<Fragment> fragments;
    public HomeStateTopView(Context context) {
        super(context);
    }

    public HomeStateTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeStateTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 设置当前选中的 Tab
    private void selectTab(int position) {
        // Reports event code 100 with the chosen fragment. Any failure, such as a position past
        // the end of fragments, is caught and logged, and by then the check flags may already have
        // changed.
        try {
            for (int i = 0; i < navList.size(); i++) {
                navList.get(i).check = false;
            }
            navList.get(position).check = true;
            tabAdapter.notifyDataSetChanged(); // 刷新适配器

            // 通知监听器
            getListener().onEvent(100, fragments.get(position));
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Hides every fragment in the child manager, stopping at the first null entry. It then adds
     * the target under the tag, or shows the fragment already registered under that tag, all in
     * one transaction. Example: setupTabs adds tag "0"; clicking tab 2 hides "0" and adds "2";
     * clicking tab 0 again hides both and shows the existing "0".
     */
    private void showFragment(int containerViewId, Fragment targetFragment, String tag) {
        try {
            FragmentManager fragmentManager = fragmentHost.getChildFragmentManager(); // 使用 ChildFragmentManager
            FragmentTransaction transaction = fragmentManager.beginTransaction(); // 使用 FragmentTransaction

            // 隐藏所有已存在的 Fragment
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (Fragment f : fragmentList) {
                if (f != null) {
                    transaction.hide(f);
                } else {
                    break;
                }
            }

            // 如果 Fragment 尚未添加，则添加它
            if (!targetFragment.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
                transaction.add(containerViewId, targetFragment, tag);
            } else {
                // 如果 Fragment 已添加，则显示它
                targetFragment = fragmentManager.findFragmentByTag(tag);
                Objects.requireNonNull(targetFragment);
                transaction.show(targetFragment);
            }

            // commit() schedules the transaction on the manager instead of running it at once.
            transaction.commit();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_home_state_img;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        // The tab list comes from INIData; setupTabs later sets check flags on these same objects.
        navList = INIData.getHomeTop();
        tabAdapter = new NavAdapter(navList);
        fragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        super.initView();
        tabRecycler = findViewById(R.id.state_htop_re);
        tabRecycler.setAdapter(tabAdapter);
        // Five columns, so each row holds up to five tabs.
        tabRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
    }

    public void initTabClick() {

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switches on the tab's name. One name opens a fixed web page instead of switching
                // fragments, so that tab is neither checked nor shown.
                switch (navList.get(position).name) {

                    case "积分商城":
                        CommonWebActivity.start(getContext(), "https://shop.example/#/pointsMall");
                        break;
                    default:
                        selectTab(position);
                         // The tag is the tab position as a string, the same scheme setupTabs uses
                         // for tab 0.
                         showFragment(R.id.state_fragment_lyout, fragments.get(position), String.valueOf(position));
                        break;
                }
            }
        });
    }

    public void setupTabs(HomeFragment fragmentHost, HomeFragment2 fragment1, FrameLayout container) {
        // The host has to be set before showFragment runs, because showFragment uses its child
        // FragmentManager.
        this.fragmentHost = fragmentHost;
        // Checks tab 0 on setup; the other tabs keep whatever flags they already had.
        if (!CollectionUtils.isEmpty(navList)) {
            navList.get(0).check = true;
        }
        tabAdapter.setNewData(navList);
        // Cleared so that repeated setup calls do not append a second set of fragments.
        fragments.clear();

        for (int i = 0; i < navList.size(); i++) {

            // Each recognised name adds one fragment: the passed-in fragment for the first case,
            // and new fragments with fixed filter values for the others. Names that match no case,
            // the web-page tab among them, add nothing. Entry i in fragments therefore matches tab
            // i only while every earlier tab matched a case.
            switch (navList.get(i).name) {
                case "首页":
                    fragments.add(fragment1);
                    break;
                case "器械专区":
                    GoodsWords goodsWords = new GoodsWords();
                    goodsWords.newCategoryLabelId = 375;
                    fragments.add(MoreListFragment.newInstance(goodsWords));
                    break;
                case "促销专区":
                    fragments.add(ZoneAllFragment.newInstance(0));
                    break;
                case "诊所专区":
                    GoodsWords goodsWords2 = new GoodsWords();
                    goodsWords2.customizedLabel = 72;
                    fragments.add(MoreListFragment.newInstance(goodsWords2));
                    break;
                default:

                    break;
            }

        }
        // With an empty fragments list no fragment is shown on start, but tab clicks are still
        // registered.
        if (!fragments.isEmpty()) {
            showFragment(R.id.state_fragment_lyout, fragments.get(0), String.valueOf(0));
        }
        // Clicks are registered only here, at the end of setup, once fragments has been built.
        initTabClick();
    }

}
