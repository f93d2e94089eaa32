/*
 * Shows a replay screen around the shared player held by LiveRoomManager. The player view is moved
 * into this screen's container, and a two-tab pager shows the room's goods list and recommended
 * goods, both keyed by the current room id. The player's screen button opens VBackPlayActivity
 * with request code 101. When that screen returns, onActivityResult moves the player back here,
 * selects the first tab and rebinds the button, because the other screen took the shared view and
 * replaced its click handler. Leaving with back releases the room manager's playback.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.video_hf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.TabPagerAdapter;

import java.util.ArrayList;

import app.live.fragment.HoriShopFragment;
import app.live.fragment.HoriTjShopFragment;

import playback.LiveRoomManager;

public class HBackPlayActivity extends BaseXActivity {
    private FrameLayout playerContainer;
    private LinearLayout backButton;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private SlidingTabLayout tabLayout;
    private ImageView avatarView;
    private TextView nameView;

    private ArrayList<String> tabTitles;
    private ArrayList<Fragment> fragments;
    private HoriShopFragment goodsFragment;
    private HoriTjShopFragment recommendFragment;

    /**
     * 获取标签标题数组
     */
    private String[] getTabTitles() {
        // After onInitBundle this yields the two titles in the order they were added, which must
        // match the fragment order in initFragments so each tab labels the right page.
        if (CollectionUtils.isEmpty(tabTitles))
            return new String[0];
        else
            return tabTitles.toArray(new String[0]);
    }

    /**
     * 初始化fragments
     */
    private void initFragments() {
        // Builds the pages only when there are none yet, so repeated calls keep the same fragment
        // instances. getRoomInfo() must already return a room, since its room_id is read without a
        // check.
        if (CollectionUtils.isEmpty(fragments) || goodsFragment == null) {
            fragments = new ArrayList<>();
            goodsFragment = HoriShopFragment.newInstance(LiveRoomManager.getInstance().getRoomInfo().room_id);
            recommendFragment = HoriTjShopFragment.newInstance(LiveRoomManager.getInstance().getRoomInfo().room_id);
            // Index 0 is the goods page and index 1 the recommended page, matching the title
            // order.
            fragments.add(goodsFragment);
            fragments.add(recommendFragment);
        }
    }

    /**
     * 初始化全屏按钮
     */
    private void initScreenButton() {
        LiveRoomManager.getInstance().getPlayerView().setBtnScreen(false);  // 设置按钮不是全屏状态
        // The screen button lives on the shared player view, so this replaces whatever handler
        // VBackPlayActivity installed on it.
        LiveRoomManager.getInstance().getPlayerView().getScreen().setOnClickListener(new DebouncedClickListener() {  // 设置点击事件
            @Override
            protected void onDebouncedClick(View view) {
                // The request code 101 must match the one checked in onActivityResult, or the
                // player is never reattached here.
                if (LiveRoomManager.getInstance().getRoomInfo() != null)
                    VBackPlayActivity.start(HBackPlayActivity.this, 101);  // 启动VBackPlayActivity
            }
        });
    }

    /**
     * 启动HBackPlayActivity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HBackPlayActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);  // 启动Activity
    }

    /**
     * 启动Activity返回数据时
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 101 is handled and the result code is not checked, so any return from
        // VBackPlayActivity restores the player here.
        if (requestCode == 101) {
            // VBackPlayActivity attached the shared player to its own container, so it has to be
            // moved back before it can show here.
            LiveRoomManager.getInstance().attachPlayer(playerContainer);  // 设置播放容器
            viewPager.setCurrentItem(0);  // 设置viewPager当前项
            initScreenButton();  // 初始化全屏按钮
        }
    }

    /**
     * 点击返回键时
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after the base class has handled back, so playback is released only when this
        // screen is left.
        LiveRoomManager.getInstance().release();  // 释放直播资源
    }

    /**
     * 初始化Bundle数据
     */
    @Override
    protected void onInitBundle(Bundle save) {
        super.onInitBundle(save);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).statusBarDarkFont(true).statusBarColor(R.color.C7).keyboardMode(16).init();
        setTitleVisible(false);
        setTopVisible(false);

        tabTitles = new ArrayList<>();
        tabTitles.add("直播商品");
        tabTitles.add("主播推荐");

        // Must run before initListeners, which passes these fragments and titles to the pager
        // adapter.
        initFragments();
    }

    /**
     * 设置返回按钮点击
     */
    @Override
    protected void initData() {
        super.initData();
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                onBackPressed();  // 执行返回操作
            }
        });
    }

    /**
     * 绑定视图并初始化播放容器
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        playerContainer = findViewById(R.id.back_live_lyout);
        backButton = findViewById(R.id.back_live_back);
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.back_live_tab);

        // The adapter pairs fragments and titles by index; both lists come from onInitBundle.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, getTabTitles());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        avatarView = findViewById(R.id.back_zhub_img);
        nameView = findViewById(R.id.back_live_name);
        // The player must be attached before initScreenButton, which works on that same player
        // view.
        LiveRoomManager.getInstance().attachPlayer(playerContainer);
        // getRoomInfo() is read without a null check, so a room must already be set when this
        // screen opens.
        ImageUtils.loadImage(avatarView, LiveRoomManager.getInstance().getRoomInfo().avatar);
        nameView.setText(LiveRoomManager.getInstance().getRoomInfo().anchor_name);

        initScreenButton();  // 初始化全屏按钮
    }

    @Override
    protected boolean isPortraitOnly() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_horizontal_back_play;
    }
}
