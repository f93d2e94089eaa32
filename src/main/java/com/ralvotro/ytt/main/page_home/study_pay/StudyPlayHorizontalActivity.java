/*
 * Shows the shared study video in landscape, with the lesson's name above it. It moves the
 * StudyVideoManager's view into its own layout and switches the player's screen button to act as a
 * back button. Leaving sets RESULT_OK, which StudyPayActivity's onActivityResult uses to take the
 * view back. The activity expects the manager to already hold a payBean, because it reads the name
 * at once.
 */
package com.ralvotro.ytt.main.page_home.study_pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.study.video.StudyVideoManager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;

public class StudyPlayHorizontalActivity extends BaseXActivity {

    private FrameLayout playerLayout;
    private LinearLayout backLayout3;
    private TextView nameText;

    /**
     * startActivityForResult is used so the caller's onActivityResult runs on return. The fade
     * transition is matched in onBackPressed.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, StudyPlayHorizontalActivity.class);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The result goes back with an empty intent, because the caller checks only the request
        // code.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
        overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).statusBarDarkFont(true).statusBarColor(R.color.C7).keyboardMode(16).init();
        setTitleVisible(false);
        setTopVisible(false);
    }

    @Override
    protected void initData() {
        super.initData();
        backLayout3.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    protected void initListeners() {
        super.initListeners();
        playerLayout = findViewById(R.id.backv_live_lyout);
        backLayout3 = findViewById(R.id.backv_live_back);
        nameText = findViewById(R.id.backv_live_name);
        // getPayBean must be non-null here. StudyPayActivity starts this screen only after
        // checking that.
        nameText.setText(StudyVideoManager.getInstance().getPayBean().name);
        // Showing the shared view here moves it out of the portrait layout until the caller shows
        // it again on return.
        StudyVideoManager.getInstance().showIn(playerLayout);
        setupScreenButton();
    }

    private void setupScreenButton() {
        StudyVideoManager.getInstance().getVideoView().setBtnScreen(true);
        StudyVideoManager.getInstance().getVideoView().getScreen().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The screen button reuses the back button's click, so both leave through the same
                // onBackPressed path and the result is set the same way.
                backLayout3.performClick();
            }
        });
    }

    @Override
    protected boolean isPortraitOnly() {
        // Turns off the base activity's portrait-only setting for this screen, which the landscape
        // video needs.
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_study_hl_play;
    }
}
