/*
 * Shows a two-tab asset screen, with AssetLeftFragment and AssetRightFragment under the titles
 * "佣金" and "可提现佣金", paged by a ViewPager under a SlidingTabLayout. The start method puts the
 * wanted tab index into the "type" extra. onInitBundle reads that extra and builds the titles and
 * fragments, initListeners finds the views, and afterViewCreated binds the tabs to the pager.
 * afterViewCreated then switches to the requested tab.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.assets_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.tools.FragmentListAdapter;

import assets.AssetLeftFragment;
import assets.AssetRightFragment;

import java.util.ArrayList;

public class AssetsYwyActivity extends BaseXActivity {


    private SlidingTabLayout tabLayout;
    private ViewPager pager;
    private ArrayList<Fragment> fragments ;
    private ArrayList<String> titles ;
    private FragmentListAdapter pagerAdapter;

    /**
     * Read from the "type" extra, defaulting to 0. It is used as the tab index, so with two tabs
     * only 0 and 1 map to a page.
     */
    private int tabType = 0 ; //0.tab1 1:tab2

    public static void start(Context context, int tabType) {

        Intent intent = new Intent(context,AssetsYwyActivity.class);
        intent.putExtra("type",tabType);
        context.startActivity(intent);
    }


    private AssetLeftFragment commissionFragment;   //佣金
    private AssetRightFragment withdrawFragment;    //可提现佣金

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);

        tabType = getIntent().getIntExtra("type" , 0 );

        setTitle("我的资产");
        setTopVisible(true);

        titles = new ArrayList<>();
        titles.add("佣金");
        titles.add("可提现佣金");


        fragments = new ArrayList<>();
        commissionFragment = new AssetLeftFragment();
        withdrawFragment = new AssetRightFragment();

        fragments.add(commissionFragment);
        fragments.add(withdrawFragment);

        pagerAdapter = new FragmentListAdapter(this,fragments);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();

        // Needs pager and tabLayout from initListeners and titles and fragments from onInitBundle.
        // The titles and fragments are paired by position.
        tabLayout.setViewPager(pager, titles.toArray(new String[0]), this, fragments);
        // Tab 0 is the default, so only a non-zero index needs an explicit switch.
        if( tabType != 0 ){
            //需要定位到第二个tab
            tabLayout.setCurrentTab(tabType , false);
        }

    }

    @Override
    protected void initData() {
        super.initData();

        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_assets;
    }


    @Override
    protected void initListeners() {
        super.initListeners();

        pager = findViewById(R.id.asse_pager);
        tabLayout = findViewById(R.id.simple_sliding_tab);
        tabLayout.setTabSpaceEqual(true);

    }

}
