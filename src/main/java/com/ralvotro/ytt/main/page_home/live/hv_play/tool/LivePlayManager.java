/*
 * A process-wide singleton holding live-playback state shared across screens. It holds the
 * LivePlayView, the FloatView overlay, the current room bean, the most recent 100 messages, a tag
 * color palette, and flags for view mode, floating and player creation. getInstance creates it
 * with double-checked locking and calls ensureInit. ensureInit rebuilds whichever of the float
 * view, player and colors is missing, so getVideoView after release returns a new player. release
 * drops the player and messages and clears IM but keeps videoDel; closeFloat tears down the
 * overlay separately.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.tool;

import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.gardevan.live.IMXClass;
import com.gardevan.live.view.liveplay.LivePlayView;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.bean.live_bean.VideoDelBean;
import com.ralvotro.ytt.bean.live_bean.XMsgBean;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class LivePlayManager {

    private static LivePlayManager instance;

    public static LivePlayManager getInstance() {
        if (instance == null) {
            synchronized (LivePlayManager.class) {
                if (instance == null) {
                    instance = new LivePlayManager();
                    instance.ensureInit();
                }
            }
        }
        return instance;
    }

    //----------------------------------------------------------------------------------

    public int viewMode;

    public boolean floating;

    /**
     * FloatView reads this field, and a null value makes a tap close the overlay instead of
     * reopening the room.
     */
    private VideoDelBean videoDel;  //视频房间信息

    private FloatView floatView;   //画中画

    //颜色列表
    public List<String> tagColors;

    //消息列表
    public List<XMsgBean> messages;

    //播放View
    private LivePlayView videoView;

    //播放器是否创建
    public boolean playerCreated;

    //----------------------------------------------------------------------------------

    public void addMessage(XMsgBean tips) {
        // release sets messages to null, so a fresh list is made here before adding.
        if (CollectionUtils.isEmpty(messages)) {
            messages = new ArrayList<>();
        }
        messages.add(tips);
        //只保留最近100条
        if (messages.size() > 100) {
            messages.remove(0);
        }
    }

    public void release(){
        if(videoView != null){
            // The player is cleared and dropped. The next getVideoView call builds a new one
            // through ensureInit and sets playerCreated again.
            videoView.clear();
            videoView = null;
        }

        if(!CollectionUtils.isEmpty(messages)){
            messages.clear();
            messages = null;
        }
        // IM is cleared on every release, even when no player or messages were held.
        IMXClass.getInstance().IMClear();
        playerCreated = false;
    }

    //----------------------------------------------------------------------------------

    public VideoDelBean getVideoDel() {
        return videoDel;
    }

    public LivePlayView getVideoView() {
        // The player is rebuilt here if release dropped it.
        ensureInit();
        return videoView;
    }

    public List<XMsgBean> getMessages(){
        if(CollectionUtils.isEmpty(messages)){
            messages = new ArrayList<>();
        }
        return messages;
    }

    public int getViewMode(){
        return viewMode;
    }

    //----------------------------------------------------------------------------------

    /**
     * 关闭画中画
     */
    public void closeFloat(){
        if(floatView != null){
            floatView.clearLiveContainer();
            // The removeFromWindow result is ignored and the field is nulled either way. The next
            // ensureInit then makes a new FloatView at (0, 0).
            floatView.removeFromWindow();
            floatView = null;
        }
    }

    public void ensureInit() {
        if (floatView == null) {
            // The application context lets the overlay and player outlive any single activity.
            floatView = new FloatView(MyApp.getInstance(), 0, 0);
        }
        if (videoView == null) {
            Logger.log("mVideoView\u521d\u59cb\u5316");
            videoView = new LivePlayView(MyApp.getInstance());
            playerCreated = true;
        }
        // The seven colors are restored whenever the list is empty.
        if(CollectionUtils.isEmpty(tagColors)){
            tagColors = new ArrayList<>();
            tagColors.add("#224b8f");
            tagColors.add("#f47920");
            tagColors.add("#1d953f");
            tagColors.add("#f05b72");
            tagColors.add("#6950a1");
            tagColors.add("#9d9087");
            tagColors.add("#aa2116");
        }
    }

    //----------------------------------------------------------------------------------

    public void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // Only FrameLayout parents are handled; a view inside any other parent stays attached.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(view);
        }
    }

    //----------------------------------------------------------------------------------

    public boolean isFloating() {
        return floating;
    }

    public void setFloating(boolean isFloating) {
        floating = isFloating;
    }

    public void setVideoDel(VideoDelBean videoDel) {
        this.videoDel = videoDel;
    }

    public void setViewMode(int mode){
        this.viewMode = mode;
    }
}
