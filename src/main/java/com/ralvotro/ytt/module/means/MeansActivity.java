/*
 * Hosts one fragment per asset kind under a scrollable tab strip and opens at the tab given by the
 * start extra. initPage builds a tab for every TITLES entry, listens for selection and then
 * selects the start tab. Each selection swaps a newly created fragment into fragment_content. Tab
 * position is the only link between TITLES and createFragment, so the two must be kept in the same
 * order.
 */
package com.ralvotro.ytt.module.means;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;

import app.points.BalanceListFragment;
import app.points.CouponTabFragment;
import app.points.CreditFragment;
import app.points.GoldCoinListFragment;
import app.points.PointsListFragment;
import app.points.PointsLogFragment;
import app.points.RechargeFragment;
import app.points.RechargeListFragment;
import app.points.RedPacketFragment;

/**
 * 我的资产: one tab per asset; type is the tab opened first
 * (0 余额, 2 积分, 4 爆品金, 5 红包, 7 金币, 8 优惠券).
 */
public class MeansActivity extends BaseActivity {
    /**
     * The index here equals the tab position and the case number in createFragment.
     */
    private static final String[] TITLES = {"余额", "授信", "积分", "借记余额", "爆品金", "红包", "高值积分", "金币", "优惠券"};

    private TabLayout tabLayout;
    private TextView titleText;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MeansActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_means);
        titleText = findViewById(R.id.tv_title_center);
        titleText.setText("我的资产");
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());

        // Out-of-range values such as -1 or 9 fall back to the first tab, so getTabAt never
        // receives an index without a tab.
        int type = getIntent().getIntExtra("type", 0);
        if (type < 0 || type >= TITLES.length) {
            type = 0;
        }
        tabLayout = findViewById(R.id.tab_means);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (String title : TITLES) {
            // Tabs are added unselected so that none is current yet. The selectTab call below then
            // always fires onTabSelected, even for tab 0, and the first fragment gets loaded.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.selectTab(tabLayout.getTabAt(type));
    }

    private void showFragment(int type) {
        // A fresh fragment replaces the old one on every selection, so returning to a tab loads it
        // from scratch.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, createFragment(type))
                .commit();
    }

    private Fragment createFragment(int type) {
        switch (type) {
            case 1:
                return CreditFragment.newInstance();
            case 2:
                return PointsListFragment.newInstance();
            case 3:
                return BalanceListFragment.newInstance();
            case 4:
                return RechargeListFragment.newInstance();
            case 5:
                return RedPacketFragment.newInstance();
            case 6:
                return PointsLogFragment.newInstance();
            case 7:
                return GoldCoinListFragment.newInstance();
            case 8:
                return CouponTabFragment.newInstance();
            // Position 0 ends here, as would any unlisted value.
            default:
                return RechargeFragment.newInstance();
        }
    }
}
