/*
 * Process-wide holder of one NewVideoView and the study purchase bean it plays. getInstance builds
 * the singleton together with its view. setPayBean stores the bean and loads its video URL into
 * the view if none is set yet. showIn detaches the view from its current FrameLayout parent and
 * attaches it to a new container, so the same player moves between screens. release stops and
 * drops both the view and the bean, and the next getVideoView creates a fresh view.
 */
package app.study.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.gardevan.live.view.replay.NewVideoView;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.bean.study_bean.StudyPayBean;

import logging.Logger;

public class StudyVideoManager {
    private static StudyVideoManager instance;
    private StudyPayBean payBean;
   private NewVideoView videoView;

    public static StudyVideoManager getInstance() {
        if (instance == null) {
            synchronized (StudyVideoManager.class) {
                if (instance == null) {
                    instance = new StudyVideoManager();
                    // The view is created now, with no bean yet, so no URL is loaded at this
                    // point.
                    instance.ensureVideoView();
                }
            }
        }
        return instance;
    }

    public void release() {
        if (videoView != null) {
            videoView.stopPlay(false);
            videoView.clearPlay();
            videoView = null;
        }
        if (payBean != null) {
            payBean = null;
        }
    }

    public StudyPayBean getPayBean() {
        return payBean;
    }

    public NewVideoView getVideoView() {
         ensureVideoView();
         return videoView;
    }

    public void ensureVideoView() {
        if (videoView == null) {
            Logger.info("mVideoView初始化");
            videoView = new NewVideoView(MyApp.getInstance());
            videoView.setIsLoop(false);
            videoView.setVisHP(true);
        }
        // A URL is loaded only when the view has none, so a later setPayBean with a different
        // video does not replace a URL that is already set.
        if (videoView != null && TextUtils.isEmpty(videoView.url) && payBean != null &&
 !TextUtils.isEmpty(payBean.video))
        {
            videoView.setData(payBean.video);
        }
    }

    public void removeFromParent(View view) {
        if (view == null) return;

        ViewParent parent = view.getParent();
        // Only a FrameLayout parent is detached from; a view under any other parent stays where it
        // is.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(view);
        }
    }

    public void setPayBean(StudyPayBean payBean) {
        this.payBean = payBean;
        ensureVideoView();
    }

    /**
     * 将主中心VideoView嵌入到指定父容器中
     */
    public void showIn(FrameLayout container) {
        if (container == null) return;
        // Without a bean there is nothing to play, so the container is left untouched.
        if (StudyVideoManager.getInstance().getPayBean() == null) {
            return;
        }

        // The container is cleared first, then the view is detached from its old parent, because a
        // View can have only one parent at a time.
        container.removeAllViews();
        StudyVideoManager.getInstance().removeFromParent(StudyVideoManager.getInstance().getVideoView());
        container.addView(StudyVideoManager.getInstance().getVideoView());
    }
}
