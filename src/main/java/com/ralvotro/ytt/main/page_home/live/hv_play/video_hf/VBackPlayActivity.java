/*
 * Shows the shared LiveRoomManager player in this screen's own container, with the anchor name and
 * create time, as a screen started for a result from HBackPlayActivity. Both the player's screen
 * button and the back button lead to onBackPressed, which returns RESULT_OK with a fade
 * transition. Unlike the caller, this screen never releases playback, so the player can be moved
 * back when it closes.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.video_hf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import playback.LiveRoomManager;

public class VBackPlayActivity extends BaseXActivity {
    private FrameLayout playerContainer;
    private LinearLayout backButton;
    private TextView nameView;
    private TextView timeView;

    private void initScreenButton() {
        // Passes the opposite state to the one HBackPlayActivity sets, so the shared button shows
        // the other state while this screen is open.
        LiveRoomManager.getInstance().getPlayerView().setBtnScreen(true);
        LiveRoomManager.getInstance().getPlayerView().getScreen().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // Reuses the back button's debounced handler set in initData, so both exits take
                // the same path; initData must already have run.
                backButton.performClick();
            }
        });
    }

    //启动页面
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, VBackPlayActivity.class);
        // startActivityForResult needs an Activity, which is why this takes one instead of a plain
        // Context.
        context.startActivityForResult(intent, requestCode);
        // The same fade pair is used again in onBackPressed, so entering and leaving look the
        // same.
        context.overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }

    //点击返回键
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // HBackPlayActivity checks only the request code, so this result code does not change what
        // it does.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
        overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }

    @Override
    protected void onInitBundle(Bundle save) {
        super.onInitBundle(save);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).statusBarDarkFont(true).statusBarColor(R.color.C7).keyboardMode(16).init();
        setTitleVisible(false);
        setTopVisible(false);
    }

    //设置返回按钮点击
    @Override
    protected void initData() {
        super.initData();
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        playerContainer = findViewById(R.id.backv_live_lyout);
        backButton = findViewById(R.id.backv_live_back);
        nameView = findViewById(R.id.backv_live_name);
        timeView = findViewById(R.id.backv_live_time);
        // Moves the shared player out of the caller's container into this one.
        LiveRoomManager.getInstance().attachPlayer(playerContainer);
        nameView.setText(LiveRoomManager.getInstance().getRoomInfo().anchor_name);
        timeView.setText(LiveRoomManager.getInstance().getRoomInfo().create_time);
        initScreenButton();
    }

    @Override
    protected boolean isPortraitOnly() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_vertical_back_play;
    }
}
