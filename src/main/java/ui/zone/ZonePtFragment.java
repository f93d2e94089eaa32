/*
 * Builds a group-buy zone screen: a horizontal tab strip over a ViewPager, with one
 * ZonePtItemFragment page per tab. initData reads the ZoneTitleBean and creates the empty tab,
 * page and title lists. initViews wires up the strip and the pager, and loadTabs fills them from
 * searchGroupActivities using the zone keyword. The strip and the pager mirror each other through
 * selectTab: a tab click moves the pager, and a page swipe marks the tab. A search from the bar
 * stores the new keyword and reruns loadTabs, which rebuilds every page.
 */
package ui.zone;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiRequests;
import app.ui.pager.TabFragmentAdapter;
import app.zone.adapter.ZonePtTopAdapter;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.home_bean.zone.ZPtTopListBean;
import com.ralvotro.ytt.bean.home_bean.zone.ZoneTitleBean;
import com.ralvotro.ytt.main.page_home.zone_all.view.ZonePtSearchView;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.views.CenterLayoutManager;

import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ZonePtFragment extends BaseZoneFragment {
    private ZonePtSearchView searchView;
    private LinearLayout layout;
    private RecyclerView recyclerView;
    /**
     * Created in initData. initViews attaches it to the RecyclerView, so it must exist by then.
     */
    private ZonePtTopAdapter tabAdapter;
    private List<ZPtTopListBean> tabs;
    private CenterLayoutManager layoutManager;
    private ViewPager viewPager;
    private TabFragmentAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> pageTitles;
    private ZoneTitleBean zoneTitle;
    private String bgColor;

    /**
     * Shows no loading indicator, and ignores errors, which leaves the current tabs in place. On a
     * 200 response the old pages and titles are cleared and rebuilt from the content, the first
     * tab is marked clicked, and a new TabFragmentAdapter is set on the pager.
     */
    private void loadTabs() {
        ApiRequests.searchGroupActivities(zoneTitle.keyword).submit(new ResponseCallback<ResponseData<List<ZPtTopListBean>>>() {
            @Override
            public void onError(ERR err) {

            }

            @Override
            public void onSuccess(ResponseData<List<ZPtTopListBean>> listResponseData) {
                if (listResponseData.getCode() == 200) {
                    tabs = listResponseData.getContent();
                    if (tabs == null) {
                        tabs = new ArrayList<>();
                    }
                    if (!CollectionUtils.isEmpty(tabs)) {
                        tabs.get(0).isClick = true;
                    }
                    fragments.clear();
                    pageTitles.clear();
                    // A null content list with code 200 was replaced by an empty list above, so
                    // no pages are built for it.
                    for (int i = 0; i < tabs.size(); i++) {
                        pageTitles.add(tabs.get(i).title);

                        // Copies a non-empty search keyword onto each tab bean, so the page
                        // fragment receives it in its arguments and passes it to its list.
                        if(!TextUtils.isEmpty(zoneTitle.keyword)){
                            tabs.get(i).keyword = zoneTitle.keyword;
                        }
                        fragments.add(ZonePtItemFragment.newInstance(tabs.get(i)));


                    }
                    // Setting a fresh adapter shows the rebuilt pages; tab 0 is the one marked as
                    // selected above.
                    pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragments, pageTitles);
                    viewPager.setAdapter(pagerAdapter);


                    tabAdapter.setNewData(tabs);
                }
            }
        });
    }


    public static ZonePtFragment newInstance(ZoneTitleBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("ZoneTitleBean", bean);
        ZonePtFragment fragment = new ZonePtFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Clears isClick on every tab, then sets it on the given one, so exactly one tab is marked;
     * position must be within tabs. For example, with three tabs and position 2, tabs 0 and 1 end
     * false and tab 2 ends true.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).isClick = false;
        }
        tabs.get(position).isClick = true;
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        Bundle arg = getArguments();
        if (arg != null) {
            zoneTitle = (ZoneTitleBean) arg.getSerializable("ZoneTitleBean");
            bgColor = zoneTitle.color;
        }

        pageTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        tabs = new ArrayList<>();
        tabAdapter = new ZonePtTopAdapter(tabs);

    }

    @Override
    protected void loadData() {
        super.loadData();
        loadTabs();
    }


    @Override
    protected void bindListeners() {
        super.bindListeners();

        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectTab(position);
            // setCurrentItem also fires onPageSelected when the page changes. That runs selectTab
            // again with the same position and leaves the same single marked tab.
            viewPager.setCurrentItem(position);
            layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Swipes also arrive here, so the strip follows the pager and scrolls toward the
                // chosen tab.
                selectTab(i);
                layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
        });

        // 100: a new search keyword was entered
        searchView.setOnViewChangeListener((code, data) -> {
            if (code == 100) {
                String keys = (String) data[0];
                // The keyword is stored on the shared ZoneTitleBean, so loadTabs sends it and
                // copies it onto each new tab.
                zoneTitle.keyword = keys;
                loadTabs();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        searchView=(ZonePtSearchView)findViewById(R.id.view_zpt_search);
        layout = (LinearLayout) findViewById(R.id.zone_lyout);
        recyclerView = (RecyclerView) findViewById(R.id.zone_title_re);
        recyclerView.setAdapter(tabAdapter);
        layoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        viewPager = (ViewPager) findViewById(R.id.zone_pager);

        if (!TextUtils.isEmpty(bgColor)) {
            layout.setBackgroundColor(Color.parseColor(bgColor));
        }
        // Puts a keyword carried in the bean back into the search box.
        if(!TextUtils.isEmpty(zoneTitle.keyword)){
            searchView.setSearchString(zoneTitle.keyword);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_pt;
    }
}
