/*
 * Base for live-stream screens. initPlayer moves the shared LivePlayManager video view into the
 * subclass's container, starts the stream and creates the IM client that carries danmaku, buy
 * hints, red packets and red rain. IM setup goes forward one callback at a time: init success (3)
 * triggers login, login success (9) joins the group, joining (7) requests a member, and a login
 * failure (19) is retried once. Red packets that arrive while a popup is showing wait in mList
 * until event 114 shows the next one. Red-rain timing uses the clock offset redDiff, and the rain
 * stops on pause and restarts on resume.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.video_zb;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardevan.live.IMXClass;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.MsgData;
import com.gardevan.live.bean.MsgInfo;
import com.gardevan.live.bean.QgData;
import com.gardevan.live.bean.RedData;
import com.gardevan.live.bean.RedYuData;
import com.gardevan.live.tools.OnIMListener;
import com.gardevan.live.tools.OnLiveListener;
import com.gardevan.live.tools.OnRedListener;
import com.gardevan.live.view.red_rain.PlayRedyuView;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.live_bean.XMsgBean;
import com.ralvotro.ytt.main.page_home.live.hv_play.pop.PlayRedPop;
import com.ralvotro.ytt.main.page_home.live.hv_play.pop.ZbRedPop;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.LivePlayManager;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.TimeUtils;

import com.ralvotro.ytt.tools.KeyboardUtils;

import app.update2.UserCache;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLiveActivity extends BaseXActivity implements OnLiveListener.OnLiveViewChangeListener, EventListener, OnIMListener.OnIMStateListener, OnRedListener.OnRedMsgListener {

    /**
     * Found lazily in initPlayer from getRedViewId(); the red-rain code in onIMCallback and
     * setPaused uses it.
     */
    private PlayRedyuView redView;
    /**
     * Queue of red packets that arrived while a packet popup was showing; created lazily in case
     * 23 and drained one at a time by event 114.
     */
    private List<RedData> mList;
    /**
     * Last red-rain message, reused when the screen resumes and when onRedCallback reports the
     * grabbed count.
     */
    private RedYuData mData;
    private ZbRedPop zbRedPop;
    /**
     * Allows one login retry; it is set on the first failure and cleared only once the group is
     * joined.
     */
    private boolean retryIm = false;
    private FrameLayout playerContainer;
    /**
     * Offset between local time and the time in a red-rain message, taken from the first such
     * message and kept while it stays nonzero.
     */
    public int redDiff;

    /**
     * 处理红包雨
     */
    private void handleRedYu(RedYuData redYuData) {
        if (null == redYuData) return;
        if (!isPaused()) {
            // Remaining = redRain.time + (message time − now) + redDiff. For example, redRain.time
            // 10 and message time 1000, first seen at local time 1003, gives redDiff 3 and
            // remaining 10; on resume at 1008 the remaining time is 5.
            int time1 = (int) (Long.parseLong(redYuData.time) - TimeUtils.getCurrentTime());
            // Rain is started only when more than 2 remains, so a resume near the end does not
            // show it again.
            if (redYuData.redRain.time + time1 + redDiff > 2) {
                redView.getRedView().prepare();
                redView.getRedView().startRedTime(redYuData.redRain.time + time1 + redDiff);
            }
        }
    }

    /**
     * 初始化弹幕开关显示
     */
    public void initDanmakSwitch(ImageView img) {
        updateDanmakIcon(img);
        img.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // Toggles first, then reads the new state back to pick the icon.
                LivePlayManager.getInstance().getVideoView().SwitchDanmak();
                updateDanmakIcon(img);
            }
        });
    }

    /***  播放器初始化   ***/
    public void initPlayer() {
        // With no video details nothing is set up, and the container and red view stay unset.
        if (LivePlayManager.getInstance().getVideoDel() != null) {
            // A container id of 0 means this screen has no player; it tears down and leaves.
            // Setup stops there, so findViewById(0) does not run.
            if (getPlayerContainerId() == 0) {
                destroyPlayer();
                onBackPressed();
                return;
            }
            //获取播放容器
            if (playerContainer == null)
                playerContainer = findViewById(getPlayerContainerId());
            //获取红包雨
            if (redView == null) {
                redView = findViewById(getRedViewId());
                redView.setOnRedMsgListener(this);
            }
            //初始化播放器
            playerContainer.removeAllViews();

            LivePlayManager.getInstance().removeFromParent(LivePlayManager.getInstance().getVideoView());

            // Registered here and cleared in onDestroy while it still points at this screen.
            LivePlayManager.getInstance().getVideoView().OnLiveViewChangeListener(this);

            LivePlayManager.getInstance().closeFloat();

            playerContainer.addView(LivePlayManager.getInstance().getVideoView());

            LivePlayManager.getInstance().getVideoView().start(LivePlayManager.getInstance().getVideoDel().url.play_flv);

            // Creating the IM client starts the callback chain handled in onIMCallback.
            IMXClass.getInstance().createIM(this, LivePlayManager.getInstance().getVideoDel().im_appid);
            IMXClass.getInstance().OnIMStateListener(this);

            LivePlayManager.getInstance().getVideoView().getDanmkView().setUpateRate(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The IM client and the video view outlive this screen: they keep no listener that left.
        if (IMXClass.getInstance().l == this) IMXClass.getInstance().OnIMStateListener(null);
        // Clearing only when the registered listener is still this screen keeps a newer screen's
        // registration intact.
        if (LivePlayManager.getInstance().getVideoView().l == this)
            LivePlayManager.getInstance().getVideoView().OnLiveViewChangeListener(null);
        super.onDestroy();
    }

    public void destroyPlayer() {
        Logger.log("销毁数据");
        // The float window is closed before release, and the red rain is stopped only if
        // initPlayer found its view.
        LivePlayManager.getInstance().closeFloat();
        LivePlayManager.getInstance().release();
        if (redView != null)
            redView.getRedView().quit2();
    }

    /**
     * 添加弹幕信息
     */
    public void addDanmakMessage(XMsgBean msg) {
        LivePlayManager.getInstance().addMessage(msg);
    }

    /**
     * 发送信息
     */
    public IMMsgBean sendDanmak(String txt) {
        // Builds a barrage message carrying the cached user's name and id, sends it to the
        // stream's IM group and returns it to the caller. UserCache.getUser() is read without a
        // check, so a user must be cached.
        IMMsgBean msg = new IMMsgBean();
        MsgData data = new MsgData();
        MsgInfo info = new MsgInfo();
        data.message = txt;
        info.nickName = UserCache.getUser().contact_info.username;
        info.userID = UserCache.getUser().contact_info.id + "";
        info.avatarUrl = "";
        data.extInfo = info;
        msg.data = data;
        msg.businessID = "TUIBarrage";
        IMXClass.getInstance().sendGroupMsg(LivePlayManager.getInstance().getVideoDel().im_group, msg);
        return msg;
    }

    /**
     * 更新弹幕图标
     */
    public void updateDanmakIcon(ImageView img) {
        if (LivePlayManager.getInstance().getVideoView().IsShowDanmak())
            img.setImageResource(R.drawable.icon_live_play_dm_open);
        else
            img.setImageResource(R.drawable.icon_live_play_dm_close);
    }

    /**
     * 根据悬浮状态更新控件显示
     */
    public void updateDanmakVisibility(ImageView float_it) {
        // The view passed in is shown only while the player is floating.
        if (LivePlayManager.getInstance().isFloating())
            float_it.setVisibility(View.VISIBLE);
        else
            float_it.setVisibility(View.GONE);
    }

    //视频播放容器id
    protected abstract int getPlayerContainerId();

    protected abstract int getRedViewId();


    //接收到事件
    @Override
    public void onEvent(int code, Object... args) {
        switch (code) {
            case 114://打开红包
                // Shows at most one queued packet per event. After 500 ms, the first queued packet
                // is shown and removed only if no packet popup is showing; otherwise it stays
                // queued.
                if (CollectionUtils.isEmpty(mList)) return;
                if (mList.size() > 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (zbRedPop == null || !zbRedPop.isShowing()) {
                                zbRedPop = new ZbRedPop(BaseLiveActivity.this, mList.get(0).redPacket.live_packet_id, LivePlayManager.getInstance().getVideoDel().id);
                                zbRedPop.showPopup();
                                mList.remove(0);
                            }
                        }
                    }, 500);
                }
                break;
        }
    }

    //IM聊天回调
    @Override
    public void onIMCallback(int code, Object... args) {
        switch (code) {
            case 9:
                //登录成功
                Logger.log("登录IM成功");
                // The group can be joined only after login, so joining waits for this callback
                // rather than following createIM directly.
                IMXClass.getInstance().addIMJoinRoom(LivePlayManager.getInstance().getVideoDel().im_group);
                break;
            case 3:
                //初始化连接成功
                Logger.log("初始化连接成功");
                // Login follows a successful init, using the stream's uid and IM signature.
                IMXClass.getInstance().addIMLogin("" + LivePlayManager.getInstance().getVideoDel().uid, LivePlayManager.getInstance().getVideoDel().im_sig);
                break;
            case 19:
                //登录失败
                if (!retryIm) {
                    retryIm = true;
                    IMXClass.getInstance().IMOrLoagin(LivePlayManager.getInstance().getVideoDel().im_appid);
                } else {
                    ErrorToast.showErrorText("弹幕初始化失败,请重新发送");
                }
                break;
            case 7: {
                //加入群组成功
                Logger.log("加入群组成功");
                // A successful join resets the retry, so a later failure gets one retry again.
                retryIm = false;
                List<String> menberids = new ArrayList();
                menberids.add(LivePlayManager.getInstance().getVideoDel().uid + "");
                IMXClass.getInstance().getGroupMenbear(LivePlayManager.getInstance().getVideoDel().im_group, menberids);
                break;
            }
            case 1: {
                //自己发送的弹幕
                IMMsgBean msgBean = (IMMsgBean) args[0];
                MsgData textMsg = (MsgData) msgBean.data;
                textMsg.extInfo.nickName = "我";
                LivePlayManager.getInstance().getVideoView().getDanmkView().addDamu(textMsg.message, true);
                XMsgBean bean = new XMsgBean();
                bean.type = 0;
                bean.owner = 1;
                bean.name = "我";
                bean.msg = textMsg.message;
                addDanmakMessage(bean);
                break;
            }
            case 34: {
                //红包提示
                IMMsgBean msgBean = (IMMsgBean) args[0];
                QgData msgData = (QgData) msgBean.data;
                LivePlayManager.getInstance().getVideoView().getDanmkView().addRed(msgData.grab.u_name);
                XMsgBean bean = new XMsgBean();
                // XMsgBean types here: 0 is text, 1 is a buy hint, 2 is a red-packet grab; owner 0
                // is another viewer.
                bean.type = 2;
                bean.owner = 0;
                bean.name = msgData.grab.u_name;
                addDanmakMessage(bean);
                break;
            }
            case 33: {
                //购买提示
                IMMsgBean msgBean = (IMMsgBean) args[0];
                QgData msgData = (QgData) msgBean.data;
                LivePlayManager.getInstance().getVideoView().getDanmkView().addBuyHint(msgData.grab.u_name, msgData.grab.goods_name);
                XMsgBean bean = new XMsgBean();
                bean.type = 1;
                bean.owner = 0;
                bean.name = msgData.grab.u_name;
                bean.goods_name = msgData.grab.goods_name;
                addDanmakMessage(bean);
                break;
            }
            case 22: {
                //文本
                IMMsgBean msgBean = (IMMsgBean) args[0];
                MsgData textMsg = (MsgData) msgBean.data;
                LivePlayManager.getInstance().getVideoView().getDanmkView().addDamu(textMsg.message, true);
                XMsgBean bean = new XMsgBean();
                // A sender id of "live_admin" is marked as owner 2; every other sender is owner 0.
                if (!TextUtils.isEmpty(textMsg.extInfo.userID) && textMsg.extInfo.userID.equals("live_admin"))
                    bean.owner = 2;
                else
                    bean.owner = 0;
                bean.type = 0;
                bean.name = textMsg.extInfo.nickName;
                bean.msg = textMsg.message;
                addDanmakMessage(bean);
                break;
            }
            case 37: {
                //红包雨
                if (redView.getRedView().getIsShow()) return;//红包雨已开启
                KeyboardUtils.hideKeyboard(this);
                mData = (RedYuData) ((IMMsgBean) args[0]).data;
                // The offset is measured from the first red-rain message only, and later messages
                // reuse it while it is nonzero.
                if (redDiff == 0) {
                    int time = (int) (TimeUtils.getCurrentTime() - Long.parseLong(mData.time));
                    redDiff = time;
                }
                handleRedYu(mData);
                break;
            }
            case 23: {
                //红包
                IMMsgBean msgBean = (IMMsgBean) args[0];
                boolean showPop = false;
                if (zbRedPop != null && zbRedPop.isShowing())
                    showPop = true;
                else
                    showPop = false;
                // While a popup is open the packet is queued for event 114; otherwise it is shown
                // at once.
                if (showPop) {
                    if (mList == null)
                        mList = new ArrayList<>();
                    RedData redData = (RedData) msgBean.data;
                    mList.add(redData);
                } else {
                    KeyboardUtils.hideKeyboard(this);
                    RedData redData = (RedData) msgBean.data;
                    zbRedPop = new ZbRedPop(this, redData.redPacket.live_packet_id, LivePlayManager.getInstance().getVideoDel().id);
                    zbRedPop.showPopup();
                }
                break;
            }
            case 5: {
                //账户在其他设备登录
                BaseXPopup xxPopup = new XXPopup(this, "该账户在其他设备登录", new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View view) {
                        onBackPressed();
                    }
                });
                // The popup cannot be dismissed with back; its button leaves the screen through
                // onBackPressed.
                xxPopup.setBackPressEnabled(false);
                xxPopup.showPopup();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRedCallback(int code, Object... args) {
        switch (code) {
            case 101:
                // args[0] is the count from the red rain; a result popup appears only when it is
                // above zero. mData is read here, so a red-rain message must have arrived first.
                mData.redRain.count = (int) args[0];
                if (mData.redRain.count > 0) {
                    PlayRedPop playRedPop = new PlayRedPop(this, mData, LivePlayManager.getInstance().getVideoDel().id);
                    playRedPop.showPopup();
                }
                break;
        }
    }

    //初始化状态栏
    @Override
    protected void onInitBundle(Bundle save) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).statusBarDarkFont(true).statusBarColor(R.color.C7).keyboardMode(16).init();
        setTitleVisible(false);
        setTopVisible(false);
        // initPlayer runs before the base onInitBundle and uses findViewById, so the content view
        // must already be set by this point.
        initPlayer();
        super.onInitBundle(save);
    }

    @Override
    public void setPaused(boolean paused) {
        super.setPaused(paused);
        if (paused) {
            // Pausing stops the rain at once. Resuming recomputes the remaining time from mData,
            // so the rain restarts only if more than 2 is left.
            redView.getRedView().quit_imm();
        } else {
            handleRedYu(mData);
        }
    }

    @Override
    protected boolean isPortraitOnly() {
        return false;
    }
}
