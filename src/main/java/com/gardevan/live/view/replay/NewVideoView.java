/*
 * Plays a recorded video through the Tencent VOD player inside a custom layout that has a play
 * overlay, a play/pause button, a 0–10000 seek bar, elapsed and total time labels, a loading
 * spinner and a control bar that hides itself. iniView binds the widgets and iniClick wires the
 * seek bar and buttons. play() lazily builds the video view, config and player, then starts the
 * URL given to setData, and the player's event callback drives the UI and the seek to the start
 * point. The fields inTime, sumTime, drag, isAllPay and isZt are shared between the callbacks and
 * decide whether a tap or a visibility change resumes, pauses or restarts playback. clearPlay and
 * clearPlayNo tear the player down so the next play() rebuilds it.
 */
package com.gardevan.live.view.replay;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gardevan.live.R;
import com.gardevan.live.tools.NoLiveClickListener;
import com.gardevan.live.view.LiveViewGroup;
import com.tencent.liteav.base.ThreadUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：腾讯播放回放功能类
 */
public class NewVideoView extends LiveViewGroup {
    //腾讯播放器
    private TXCloudVideoView mPlayerView;
    //腾讯播放器配置信息
    private TXVodPlayConfig mPlayConfig;
    //腾讯播放器
    private TXVodPlayer mVodPlayer;
    //总时长
    public int sumTime;
    //当前时间
    public int inTime;
    /**
     * True while the user holds the seek bar thumb; progress events then leave the bar and inTime
     * alone so they do not fight the drag.
     */
    private boolean drag = false;
    /**
     * Set by stopPlay and cleared by play(); while it is true, isPlay() reports false and the play
     * overlay calls play() instead of resume(), so a stopped player is restarted through
     * startPlay.
     */
    private boolean isAllPay = false;

    public String url;
    /**
     * Read only when the player is created in play(), so setIsLoop affects the next player built,
     * not one that already exists.
     */
    boolean isLoop = true;
    private ImageView live_screen,live_fm;
    private SeekBar seekBar;
    private ProgressBar live_loading;
    private TextView tvTime1, tvTime2;
    private ImageView live_play,live_playbut;
    private LinearLayout nlive_but_control;


    public NewVideoView(Context context) {
        super(context);
    }

    public NewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_live_new;
    }

    /**
     * Converts dp to pixels with the system display density, rounding by adding 0.5 before
     * truncation; e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(final float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns the controls to the idle state. Resetting the bar to 0 also matters to play(), which
     * derives its start-point check from the bar position.
     */
    private void lyoutInit(){
        stopLoadingAnimation();
        tvTime1.setText("00:00:00");
        tvTime2.setText("00:00:00");
        seekBar.setProgress(0);
        live_playbut.setImageResource(R.drawable.icon_live_play);
        live_play.setVisibility(View.VISIBLE);
    }

    /**
     * Drives the auto-hide of the control bar; showButtom replaces it on each call so only the
     * latest 5 s countdown runs.
     */
    private Timer timer = new Timer();

    /**
     * These forward host lifecycle calls to the video view, which is assigned only in play() and
     * is cleared by clearPlay and clearPlayNo.
     */
    public void onDestroy() {
        mPlayerView.onDestroy();//页面销毁时不会onStop，退出播放
    }

    public void onResume() {
        mPlayerView.onResume();//页面从后台到前台时不会onStart，继续播放
    }

    public void onPause() {
        mPlayerView.onPause();//页面从前台到后台时不会onStop，暂停播放
    }

    public void pause() {
        if (mVodPlayer == null) {
            return;
        }
        //暂停按钮
        live_playbut.setImageResource(R.drawable.icon_live_play);
        live_play.setVisibility(VISIBLE);
        stopLoadingAnimation();
        mVodPlayer.pause();
    }

    /**
     * Continues a paused player; the prepared event also calls it to begin playback, because
     * auto-play is turned off.
     */
    public void resume() {
        if (mVodPlayer == null) {
            return;
        }
        if(isPlay()){
            return;
        }
        live_playbut.setImageResource(R.drawable.icon_live_play_pause);
        live_play.setVisibility(GONE);
        mVodPlayer.resume();
    }

    public void play() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isPlay()) {
            return;
        }
        // Clearing the stopped flag lets isPlay() report the real player state again.
        isAllPay = false;
        if (mPlayerView == null) {
            mPlayerView = this.findViewById(R.id.nlive_video);
            // A tap on the video only reveals the hidden control bar; a tap while the bar is shown
            // acts like a tap on the play overlay.
            mPlayerView.setOnClickListener(new NoLiveClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (!isShowButtom()) {
                        return;
                    }
                    live_play.performClick();
                }
            });
        }
        if (mPlayConfig == null) {
            mPlayConfig = new TXVodPlayConfig();
            // Caches downloaded video under the app's external files directory, keeping at most 10
            // items.
            mPlayConfig.setCacheFolderPath(getContext().getExternalFilesDir(null).getPath() + "/txcache");
            mPlayConfig.setMaxCacheItems(10);
        }
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(getContext());
            mVodPlayer.setAudioPlayoutVolume(100);
            mVodPlayer.enableHardwareDecode(false);
            mVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            // With auto-play off, the player waits after loading; the prepared event below then
            // seeks to inTime and calls resume() to start.
            mVodPlayer.setAutoPlay(false);
            mVodPlayer.setLoop(isLoop);
            mVodPlayer.setBitrateIndex(-1);
            mVodPlayer.setPlayerView(mPlayerView);
            mVodPlayer.setConfig(mPlayConfig);
            mVodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    switch (event) {
                        case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                            // Duration and position arrive in milliseconds; sumTime keeps the
                            // duration for the seek bar math in play() and onStopTrackingTouch.
                            sumTime = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                            int time = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
                            tvTime1.setText(getPlayTime(time));
                            tvTime2.setText(getPlayTime(sumTime));
                            if (!drag && sumTime > 0) {
                                // The bar runs from 0 to 10000; e.g. 30000 ms of 120000 ms gives
                                // 30000 * 10000 / 120000 = 2500. The long literal keeps the
                                // product from overflowing int for positions past about 214748 ms.
                                seekBar.setProgress((int) (time * 10000L / sumTime));
                                // inTime follows the playing position so a later restart can use
                                // it; the cover image is hidden once progress is known.
                                inTime = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                                live_fm.setVisibility(View.GONE);
                            }
                            break;

                        case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED://视频播放准备好之后会触发该事件
                            // This return leaves onPlayEvent entirely, so a player that is already
                            // playing is not sought again.
                            if(isPlay()){
                                return;
                            }
                            mVodPlayer.seek(inTime);//要seek的时间点
                            resume();
                            break;
                        case TXLiveConstants.PLAY_EVT_PLAY_BEGIN://视频播放开始
                            stopLoadingAnimation();
                            live_playbut.setImageResource(R.drawable.icon_live_play_pause);
                            live_play.setVisibility(View.GONE);
                            break;
                        case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                            startLoadingAnimation();
                            break;
                        // Either error code resets the controls and stops the player with its last
                        // frame cleared, which marks it as stopped through isAllPay.
                        case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                        case -2305:
                            Log.e("ssss", "ssss");
                            stopLoadingAnimation();
                            // With the bar back at 0, the next play() computes t as 0 and keeps
                            // inTime, so playback restarts at the last reported position.
                            lyoutInit();
                            stopPlay(true);
                            break;
                        // On end the last frame is kept and the player is marked stopped. When the
                        // second derived from the bar equals inTime, the next play() drops inTime
                        // and starts from 0.
                        case TXLiveConstants.PLAY_EVT_PLAY_END:
                            stopLoadingAnimation();
                            stopPlay(false);
                            break;
                        default:
                            break;
                    }
                }

                //播放信息
                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
                }
            });
        }
        // t is the bar position converted to seconds; e.g. sumTime 120000 ms and progress 2500
        // give 120 * 2500 / 10000 = 30.
        int t = sumTime / 1000 * seekBar.getProgress() / 10000;
        if (t != 0) {
            // When the bar already sits at the stored start point outside a drag, the start point
            // is dropped so the prepared handler seeks to 0 instead of repeating it.
            if (t == inTime && !drag) {
                inTime = 0;
            }
        }
        mVodPlayer.startPlay(url);
        // The spinner and the pause icon are shown at once, before the player reports that
        // playback has begun.
        startLoadingAnimation();
        live_playbut.setImageResource(R.drawable.icon_live_play_pause);
        live_play.setVisibility(View.GONE);
    }

    /**
     * Stops the player and clears its last frame, releases the video view and drops the config so
     * the next play() builds all three again, then resets the controls.
     */
    public void clearPlay(){
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }

        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }

        if (mPlayConfig != null) {
            mPlayConfig = null;
        }
        lyoutInit();
    }
    /**
     * Same teardown as clearPlay, but it keeps the last frame on stop and leaves the controls as
     * they are.
     */
    public void clearPlayNo(){
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(false);
            mVodPlayer = null;
        }

        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }

        if (mPlayConfig != null) {
            mPlayConfig = null;
        }
    }

    public void setScreenImg(int img){
        live_screen.setImageResource(img);
    }

    /**
     * Pads single-digit values with a leading zero; values of 100 or more keep all their digits.
     */
    public String getShow(int time){
        if(time<10){
            return "0"+time;
        }
        return ""+time;

    }
    /**
     * Splits milliseconds into hours, minutes and seconds; e.g. 3725000 gives 1, 2 and 5, shown as
     * 01:02:05.
     */
    public String getPlayTime(int time){
        int h = time/(1000*60*60);
        int m = time%(1000*60*60)/(1000*60);
        int s = time%(1000*60)/1000;
        return getShow(h)+":"+getShow(m)+":"+getShow(s);
    }

    /**
     * Shows the control bar and restarts its hide timer in both cases. It returns false when the
     * bar was hidden, so the caller only reveals it and does not act on the tap.
     */
    private boolean isShowButtom(){
        if(nlive_but_control.getVisibility() == GONE){
            showButtom();
            return false;
        }
        showButtom();
        return true;
    }

    private void showButtom(){
        nlive_but_control.setVisibility(View.VISIBLE);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The TimerTask runs on the Timer's background thread, so the hide is posted to the UI
        // thread; it fires 5000 ms after the latest call.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nlive_but_control.setVisibility(View.GONE);
                    }
                });

            }
        },5000);
    }


    /**
     * Hides the central play overlay while the spinner is up so the two never show together.
     */
    private void startLoadingAnimation() {
        if (live_play.getVisibility() == VISIBLE) {
            live_play.setVisibility(View.GONE);
        }
        if (live_loading != null && live_loading.getVisibility() == View.GONE) {
            live_loading.setVisibility(View.VISIBLE);
        }
    }

    private void stopLoadingAnimation() {
        if (live_loading != null && live_loading.getVisibility() == VISIBLE) {
            live_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Detaching from the window tears the player down through clearPlay, so after a reattach a new
     * play() is needed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearPlay();
    }

    public void setVisFM(boolean b){
        if(b){
            live_fm.setVisibility(VISIBLE);
        }else{
            live_fm.setVisibility(GONE);
        }
    }
    public void setVisHP(boolean b){
        if(b){
            live_screen.setVisibility(VISIBLE);
        }else{
            live_screen.setVisibility(GONE);
        }
    }

    /**
     * Start point that the prepared event passes to seek, on the same seconds scale as t in
     * play(); play() may reset it to 0.
     */
    public void setStartTime(int time){
        this.inTime = time;
    }

    public void setIsLoop(boolean islp){
        this.isLoop = islp;
    }

    @Override
    public void iniView() {
        super.iniView();
        live_fm = (ImageView) findViewById(R.id.live_fm);
        tvTime1 = (TextView) findViewById(R.id.nlive_time1);
        tvTime2 = (TextView) findViewById(R.id.nlive_time2);
        seekBar = (SeekBar) findViewById(R.id.nlive_seek);
        live_screen = (ImageView) findViewById(R.id.nlive_screen);
        live_loading = (ProgressBar) findViewById(R.id.nlive_loading);
        live_play = (ImageView) findViewById(R.id.nlive_play);
        live_playbut = (ImageView) findViewById(R.id.nlive_playbut);
        nlive_but_control = (LinearLayout) findViewById(R.id.nlive_but_control);
        nlive_but_control.setVisibility(GONE);
        lyoutInit();
    }

    @Override
    public void iniClick() {
        super.iniClick();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                drag = true;
            }

            // sumTime is only written by progress events, so this guard skips seeking before the
            // duration is known. The seek applies at once. play() then returns early if the player
            // is playing; if it is paused or stopped, play() restarts the URL and the prepared
            // event seeks to inTime. drag is cleared after play() so that play()'s start-point
            // check keeps inTime.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (sumTime > 0) {
                    mVodPlayer.seek(sumTime / 1000 * seekBar.getProgress() / 10000);

                    inTime = sumTime / 1000 * seekBar.getProgress() / 10000;
                    play();
                }
                drag = false;
            }
        });
        // With no player this starts one, and after a stop (isAllPay) it restarts. Otherwise isZt
        // picks the action, true resuming and false pausing, and it flips after each tap.
        live_play.setOnClickListener(new NoLiveClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mVodPlayer == null) {
                    play();
                } else {
                    if (isAllPay) {
                        play();
                        return;
                    }
                    if (isZt) {
                        resume();
                    } else {
                        pause();
                    }
                    isZt = !isZt;
                }
            }
        });
        // Tapping the button follows the same reveal-first rule as tapping the video.
        live_playbut.setOnClickListener(new NoLiveClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!isShowButtom()) {
                    return;
                }
                live_play.performClick();
            }
        });
    }

    /**
     * isHp true shows the normal-screen icon and false shows the full-screen icon.
     */
    public void setBtnScreen(boolean isHp){
        if(isHp){
            live_screen.setImageResource(R.drawable.live_normal_screen);
        }else {
            live_screen.setImageResource(R.drawable.live_full_screen);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == VISIBLE){
            if(isPlay()){
                return;
            }
            if(mPlayerView == null){
                play();
            }else{
                isZt = true;
                live_play.performClick();
            }
        }else{
            pause();
        }
    }

    /**
     * Next action of the play overlay: true means resume and false means pause. stopPlay and
     * onVisibilityChanged set it to true.
     */
    private boolean isZt;

    public boolean isPlay() {
        if (mVodPlayer == null) {
            return false;
        }
        if (isAllPay) {
            return false;
        }
        return mVodPlayer.isPlaying();
    }

    public ImageView setFm(){
        return live_fm;
    }

    /**
     * Sets the total-time label's margins to 10 dp left and s dp right; the cast requires its
     * parent to be a LinearLayout.
     */
    public void mMarg(int s){
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvTime2.getLayoutParams();
        lp.setMargins(dp2px(10), 0, dp2px(s), 0);
        tvTime2.setLayoutParams(lp);
    }

    /**
     * Shows the play icon and overlay, stops the player and marks it stopped, so the next tap
     * restarts playback instead of resuming it. clearLastImg chooses whether the last frame is
     * wiped.
     */
    public void stopPlay(boolean clearLastImg) {
        //暂停按钮
        live_playbut.setImageResource(R.drawable.icon_live_play);
        live_play.setVisibility(VISIBLE);
        stopLoadingAnimation();
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(clearLastImg);
        }

        isAllPay = true;
        isZt = true;
    }

    public View getScreen(){
        return live_screen;
    }
    public void setData(String url){
        this.url = url;
    }

    public TXCloudVideoView getVideoView() {
        return mPlayerView;
    }
}
