/*
 * Wraps a Tencent live player in a view group that renders into a cloud video view, overlays a
 * danmaku view and a loading spinner, and reports player events to the listener as numeric codes.
 * iniView builds the player and iniClick attaches the observer, which shows or hides the spinner
 * and forwards play and error states. A startPlay flag (0 not started, 1 paused, 2 playing) ties
 * start, pauseVideo, resumeVideo and clear together. onVisibilityChanged uses the stored url to
 * call start when the view is shown and pauseVideo when it is hidden.
 */
package com.gardevan.live.view.liveplay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.gardevan.live.R;
import com.gardevan.live.bean.RedYuData;
import com.gardevan.live.tools.OnRedListener;
import com.gardevan.live.view.LiveViewGroup;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播视频播放视图
 */
public class LivePlayView extends LiveViewGroup implements OnRedListener.OnRedMsgListener {

    private TXCloudVideoView mView;
    /**
     * clear() sets this and mView to null, and start() rebuilds both when it finds the player
     * null.
     */
    private V2TXLivePlayer mLivePlayer;
    /**
     * Kept so start() can attach the same observer to a player it rebuilds after clear().
     */
    private V2TXLivePlayerObserver mObserver;
    private LiveDanmakView mDanmakView;
    private ProgressBar live_loading;
    /**
     * Set by start() and left in place by clear(), so onVisibilityChanged can start the same
     * stream again after the view is shown.
     */
    private String url;

    public LivePlayView(Context context) {
        super(context);
    }

    public LivePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LivePlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_live_play;
    }

    @Override
    public void iniView() {
        super.iniView();
        mDanmakView = findViewById(R.id.nlive_DanmakView);
        live_loading = findViewById(R.id.nlive_loading);
        // 视频面板
        mView = findViewById(R.id.mView);
        // 初始化播放器
        mLivePlayer = new V2TXLivePlayerImpl(getContext());
        // 设置视图
        mLivePlayer.setRenderView(mView);

    }

    @Override
    public void iniClick() {
        // The observer is attached to mLivePlayer here, so iniView must already have built the
        // player.
        super.iniClick();

        // 设置监听
        mLivePlayer.setObserver(mObserver = new V2TXLivePlayerObserver() {
            @Override
            public void onAudioLoading(V2TXLivePlayer player, Bundle extraInfo) {
                super.onAudioLoading(player, extraInfo);
                startLoadingAnimation();
            }

            // 发生错误
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                stopLoadingAnimation();
                // Every error reaches the listener as code 102 before any code-specific logging.
                getListener().onLiveCallback(102, "播放错误");
                // Only -1, -2, -5, -6, -7 and -8 are logged; any other code gets only the
                // callback.
                switch (code) {
                    case -2:
                        Log.e("错误", "调用 API 时，传入的参数不合法");
                        break;
                    case -7:
                        Log.e("错误", "服务器拒绝请求");
                        break;
                    case -6:
                        Log.e("错误", "请求服务器超时");
                        break;
                    case -8:
                        Log.e("错误", "断开连接");
                        break;
                    case -5:
                        Log.e("错误", "License 不合法，调用失败");
                        break;
                    case -1:
                        Log.e("错误", "暂未归类的通用错误");
                        break;
                    default:
                        break;
                }
            }

            // 视频播放
            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
                stopLoadingAnimation();
                // The listener gets 100 for the first frame after startPlay and 101 for later
                // resumes of playback.
                if (firstPlay) {
                    getListener().onLiveCallback(100, "第一次开始播放");
                } else {
                    getListener().onLiveCallback(101, "后续开始播放");
                }
            }

            // 警告
            @Override
            public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onWarning(player, code, msg, extraInfo);
                Log.e("警告", msg);
            }
        });

    }

    /**
     * Holds 0 before the first start or after clear, 1 while paused and 2 while playing.
     */
    private int startPlay = 0;

    /**
     * 开始播放
     */
    public void start(String url) {

        // After clear() the player is null, so the views and player are rebuilt, the saved
        // observer is reattached and the state is reset to 0, which sends the switch into the full
        // setup branch.
        if (mLivePlayer == null) {
            mDanmakView = findViewById(R.id.nlive_DanmakView);
            live_loading = findViewById(R.id.nlive_loading);
            // 视频面板
            mView = findViewById(R.id.mView);
            // 初始化播放器
            mLivePlayer = new V2TXLivePlayerImpl(getContext());
            // 设置视图
            mLivePlayer.setRenderView(mView);
            mLivePlayer.setObserver(mObserver);
            startPlay = 0;
        }
        // The default branch covers state 0 and does the full setup and play. State 1 resumes, and
        // state 2 ignores repeated calls, such as the one onVisibilityChanged makes while the
        // stream is already playing.
        switch (startPlay) {
            default:
                Log.e("刚开始", "初始化");
                // 开始弹幕
                mDanmakView.onResume();
                // 音量
                mLivePlayer.setPlayoutVolume(100);
                // 延时
                mLivePlayer.setCacheParams(1, 1);
                // 窗口模式
                mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
                this.url = url;
                mLivePlayer.startPlay(url);
                // Later start() calls do nothing until pauseVideo or clear changes this state.
                startPlay = 2;
                break;
            case 1:
                Log.e("暂停", "开始直播");
                resumeVideo();
                break;
            case 2:
                Log.e("直播中", "不作处理");
                break;
        }

    }


    /**
     * 删除
     */
    public void clear() {
        // Stopping is skipped when the player is already gone, but the fields are reset either
        // way, so calling clear twice only nulls them again.
        if (mLivePlayer != null) {
            // 销毁播放器
            mLivePlayer.stopPlay();
            // 销毁弹幕
            mDanmakView.onDestroy();
            mView.onDestroy();
        }
        mView = null;
        mLivePlayer = null;
        // The next start() then rebuilds the player and plays the stored url from scratch.
        startPlay = 0;
    }

    /**
     * 暂停播放
     */
    public void pauseVideo() {
        // Before the first start the state is 0, so this call does nothing. Setting 1 makes the
        // next start() resume instead of restarting.
        if (mLivePlayer != null && startPlay != 0) {
            // 暂停视频播放
            mLivePlayer.pauseVideo();
            // 暂停音频播放 暂停弹幕 标记
            mLivePlayer.pauseAudio();
            mDanmakView.onPause();
            startPlay = 1;
        }
    }

    /**
     * 恢复播放
     */
    public void resumeVideo() {
        // Unlike pauseVideo, this does not check startPlay, so it also runs when nothing was
        // paused.
        if (mLivePlayer != null) {
            // 开始视频播放
            mLivePlayer.resumeVideo();
            // 开始音频播放 开始弹幕 标记
            mLivePlayer.resumeAudio();
            mDanmakView.onResume();
            startPlay = 2;
        }
    }

    /**
     * 获取弹幕视图
     */
    public LiveDanmakView getDanmkView() {
        return mDanmakView;
    }

    /**
     * 获取播放视图
     */
    public TXCloudVideoView getVideoView() {
        return mView;
    }

    /**
     * Only GONE switches to VISIBLE; a spinner left INVISIBLE stays hidden.
     */
    private void startLoadingAnimation() {
        if (live_loading != null) {
            if (live_loading.getVisibility() == View.GONE) {
                live_loading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * onAudioLoading shows the spinner, and either an error or the start of video playback hides
     * it again.
     */
    private void stopLoadingAnimation() {
        if (live_loading != null) {
            if (live_loading.getVisibility() == View.VISIBLE) {
                live_loading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 弹幕是否显示
     */
    public boolean IsShowDanmak() {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
        if (mDanmakView.getVisibility() == VISIBLE) {
           return true;
        } else {
          return false;
        }
    }

    /**
     * Switches between VISIBLE and GONE; an INVISIBLE danmaku view becomes VISIBLE.
     */
    public void SwitchDanmak(){
        if (mDanmakView.getVisibility() == VISIBLE) {
            mDanmakView.setVisibility(GONE);
        } else {
            mDanmakView.setVisibility(VISIBLE);
        }
    }

    // 视图显示时播放，隐藏时暂停
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // With a stored url, start() resumes from state 1 or does nothing in state 2; before any
        // start the url is empty and nothing happens.
        if (visibility == VISIBLE) {// 显示状态 播放
            if(!TextUtils.isEmpty(url)){
                start(url);
            }

        } else {// 隐藏状态 暂停
            // pauseVideo itself ignores state 0, so hiding the view before the first play changes
            // nothing.
            if (mLivePlayer != null) {
                pauseVideo();
            }
        }
    }

    @Override
    public void onRedCallback(int flag, Object... args) {
        // Only flag 101 is handled: args[0] must be a RedYuData and is sent to the live listener
        // as code 103. Other flags are dropped.
        switch (flag) {
            case 101:
                RedYuData redYuData = (RedYuData) args[0];
                getListener().onLiveCallback(103, redYuData);
                break;
        }

    }

}
