/*
 * Shows an order list split into five tabs, each backed by an OrderGroupFragment created with that
 * tab's index, and swaps the matching fragment into the content container when a tab is selected.
 * initPage binds the views, builds the fragments and tabs, attaches the tab listener, then selects
 * the tab index passed through start, closing the page when that index is outside 0 to 4. The tab
 * listener and initTabs share the five fragment fields, which must exist before either runs. The
 * more icon opens a shortcut menu and carries an unread badge that is unregistered on destroy.
 */
package com.ralvotro.ytt.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.tools.TabViewHolder;

import app.badge.UnreadBadge;
import app.dialog.ShortcutMenuDialog;
import app.order.group.OrderGroupFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrderMangerActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.order_list_tab)
    TabLayout order_list_tab;
    /**
     * Created lazily on the first more-icon click and reused for every later click.
     */
    private ShortcutMenuDialog morePopup;
    private Fragment allFragment;
    private Fragment unpaidFragment;
    private Fragment pendingFragment;
    private Fragment doneFragment;
    private Fragment cancelledFragment;

    private void setupTabListener(){
        order_list_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each call wraps the tab's custom view in a fresh holder; a selected tab gets
                // selected, bold text at size 15 and an unselected one goes back to 14, matching
                // the initial styling done in initTabs.
                TabViewHolder viewHolder = new TabViewHolder(tab.getCustomView());
                viewHolder.setSelectedAndBold(true, true);
                viewHolder.setTitleSize(15);
                int position = tab.getPosition();
                // Positions 0 to 4 map to the fragments built with the same index in initView, so
                // tab 3 shows doneFragment; any other position switches nothing.
                switch (position) {
                    case 0:
                        switchFragment(allFragment);
                        break;
                    case 1:
                        switchFragment(unpaidFragment);
                        break;
                    case 2:
                        switchFragment(pendingFragment);
                        break;
                    case 3:
                        switchFragment(doneFragment);
                        break;
                    case 4:
                        switchFragment(cancelledFragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabViewHolder viewHolder = new TabViewHolder(tab.getCustomView());
                viewHolder.setSelectedAndBold(false, false);
                viewHolder.setTitleSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * The fragments must be built before initTabs runs, because initTabs shows allFragment
     * directly.
     */
    private void initView() {
        tvTitleCenter.setText("我的订单");
        ivBtnMore.setVisibility(View.VISIBLE);
        allFragment = OrderGroupFragment.newInstance(0);
        unpaidFragment = OrderGroupFragment.newInstance(1);
        pendingFragment = OrderGroupFragment.newInstance(2);
        doneFragment = OrderGroupFragment.newInstance(3);
        cancelledFragment = OrderGroupFragment.newInstance(4);
        task = new UnreadBadge(this, ivBtnMore);
        initTabs();
    }

    private void initTabs(){
        List<String> tabList = new ArrayList<>();
        // Clearing first keeps a repeated call from appending a second set of five tabs.
        order_list_tab.removeAllTabs();
        tabList.add("全部");
        tabList.add("待付款");
        tabList.add("待完成");
        tabList.add("已完成");
        tabList.add("已取消");

        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = order_list_tab.newTab();
            tab.setTag(i);
            tab.setText(tabList.get(i));
            order_list_tab.addTab(tab);
        }

        // Custom views are set in a second pass, after all tabs exist, and the first tab is styled
        // and shown by hand because the selection listener is attached only later in initPage.
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = order_list_tab.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_text);
            View tabView = Objects.requireNonNull(tab.getCustomView());
            TabViewHolder viewHolder = new TabViewHolder(tabView);
            viewHolder.setTitle(tabList.get(i));
            viewHolder.setTitleSize(14);
            if (i == 0) {
                viewHolder.setSelectedAndBold(true, true);
                viewHolder.setTitleSize(15);
                switchFragment(allFragment);
            }
        }
    }
    /**
     * icount picks the tab to open, 0 for all orders and 1 to 4 for the other groups; any other
     * value makes the page finish right after setup.
     */
    public static void start(Context context ,int icount) {
        Intent intent = new Intent(context, OrderMangerActivity.class);
        intent.putExtra("icount",icount);
        context.startActivity(intent);
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_manger);
        ButterKnife.bind(this);
        // Stays -1 when there is no intent or no such extra, which leads to the finish branch
        // below.
        int icount = -1;
        Intent intent = getIntent();
        if (intent != null){
            icount = intent.getIntExtra("icount",-1);
        }

        initView();
        // Attached after initView so building the tabs does not fire it; since the first added tab
        // starts selected, icount 0 lands in onTabReselected, which does nothing and leaves
        // allFragment from initTabs in place, while icount 3 fires onTabSelected and switches to
        // doneFragment.
        setupTabListener();
        // Only the five known tabs are valid; anything else closes the page
        if (icount > -1 && icount < 5){
            TabLayout.Tab currTab = order_list_tab.getTabAt(icount);
            currTab.select();
        }
        else{
            finish();
        }
    }

    /**
     * replace removes whatever fragment the container holds, so only one group is attached at a
     * time; commit schedules the change rather than running it immediately.
     */
    public void switchFragment(Fragment f){
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, f).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that happens before initView created the badge.
        if (task != null) {
            task.unregister();
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;

            case R.id.iv_btn_more:
                if (morePopup == null) {
                    morePopup = new ShortcutMenuDialog(this);
                }
                morePopup.show();
                break;
        }
    }
}
