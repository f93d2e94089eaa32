/*
 * Plays a study item's lessons inside a portrait page. It shares one video view through the
 * StudyVideoManager singleton with StudyPlayHorizontalActivity. The StudyBean from the intent is
 * given to every tab of the pager. When a tab sends event 101 with a StudyPayBean, that bean is
 * stored in the manager and played in playerLayout. The player's screen button opens the landscape
 * activity with request code 101. When that activity returns, the shared view is moved back here
 * and the button is wired again. onDestroy releases the manager.
 */
package com.ralvotro.ytt.main.page_home.study_pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.study.video.StudyVideoManager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.study_bean.StudyBean;
import com.ralvotro.ytt.bean.study_bean.StudyPayBean;
import com.ralvotro.ytt.main.page_home.study_pay.fragment.StudyTabsPagerView;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.ImageUtils;

import logging.Logger;

public class StudyPayActivity extends BaseXActivity {


    /**
     * The StudyBean is sent as a Serializable extra under the key "StudyBean", the same key
     * onInitBundle reads.
     */
    public static void start(Context context, StudyBean pageItem) {
        Intent intent = new Intent(context, StudyPayActivity.class);
        intent.putExtra("StudyBean", pageItem);
        context.startActivity(intent);
    }


    private LinearLayout backLayout2;
    private FrameLayout playerLayout;
    private StudyTabsPagerView tabsPagerView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The landscape activity moved the shared video view into its own layout and replaced the
        // screen button's listener. Both are moved back here.
        if (requestCode == 101) {

            StudyVideoManager.getInstance().showIn(playerLayout);
            setupPlayer();
        }
    }

    private StudyBean studyBean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared player is released when this page is destroyed, and the landscape activity
        // relies on it still being alive while it runs.
        StudyVideoManager.getInstance().release();
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("");
        // The bean is read here, before initListeners copies it into the pager tabs.
        studyBean = (StudyBean) getIntent().getSerializableExtra("StudyBean");

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).statusBarDarkFont(true).statusBarColor(R.color.C7).keyboardMode(16).init();
        setTitleVisible(false);
        setTopVisible(false);
    }

    @Override
    protected void initData() {
        super.initData();

        backLayout2.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        tabsPagerView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventCode, Object... objects) {

                if (eventCode == 101) {
                    // Event 101 carries the lesson to play in objects[0]. It is stored in the
                    // manager first, because setupPlayer's click check and the landscape activity
                    // both read it from there.
                    StudyPayBean payBean = (StudyPayBean) objects[0];
                    Logger.log(payBean);
                    StudyVideoManager.getInstance().setPayBean(payBean);
                    StudyVideoManager.getInstance().showIn(playerLayout);

                    // A cover image is loaded and shown only when the lesson has one. Playback
                    // always starts from time 0.
                    if (!TextUtils.isEmpty(payBean.cover)) {
                        ImageUtils.loadImage(StudyVideoManager.getInstance().getVideoView().setFm(), payBean.cover);
                        StudyVideoManager.getInstance().getVideoView().setVisFM(true);
                    }
                    StudyVideoManager.getInstance().getVideoView().setStartTime(0);
                    StudyVideoManager.getInstance().getVideoView().play();
                    setupPlayer();
                }
            }
        });
    }


    /**
     * This runs after every showIn call here, because the landscape activity sets the shared
     * view's screen button to its own state and listener.
     */
    private void setupPlayer() {

        StudyVideoManager.getInstance().getVideoView().setBtnScreen(false);
        StudyVideoManager.getInstance().getVideoView().getScreen().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                Logger.log("getScreen()");
                // Landscape mode opens only once a lesson is set, since
                // StudyPlayHorizontalActivity reads the payBean's name as soon as it starts.
                if (StudyVideoManager.getInstance().getPayBean() != null) {
                    StudyPlayHorizontalActivity.start(StudyPayActivity.this, 101);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        playerLayout = findViewById(R.id.stu_play_lyout);
        backLayout2 = findViewById(R.id.back_live_back);


        tabsPagerView = findViewById(R.id.stu_but_view);
        // Tabs must be built before the loop, which walks getData() and gives every tab the same
        // StudyBean.
        tabsPagerView.setupTabs();

        for (int i = 0; i < tabsPagerView.getData().size(); i++) {
            tabsPagerView.getData().get(i).data = studyBean;
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_study_pay;
    }
}
