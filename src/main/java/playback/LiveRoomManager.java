/*
 * Keeps the current replay and one NewVideoView across the landscape and portrait screens. The
 * player survives a screen switch: attachPlayer only reparents an existing player and starts only
 * a newly created one. setCurrentRoom and release discard the player, so the next attachPlayer
 * begins from scratch.
 */
package playback;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gardevan.live.view.replay.NewVideoView;
import com.ralvotro.ytt.bean.live_bean.VideoListHBBean;

/**
 * The replay being watched and its one player view, shared by the landscape and portrait replay
 * screens: attachPlayer moves the player into a screen's container (creating it and starting the
 * replay the first time); release stops it and forgets the room.
 */
public class LiveRoomManager {

    private static volatile LiveRoomManager instance;

    private VideoListHBBean roomInfo;

    private NewVideoView playerView;

    private LiveRoomManager() {
    }

    public static LiveRoomManager getInstance() {
        if (instance == null) {
            synchronized (LiveRoomManager.class) {
                if (instance == null) {
                    instance = new LiveRoomManager();
                }
            }
        }
        return instance;
    }

    /**
     * Chooses the replay to watch; a player of an earlier replay is released.
     */
    public void setCurrentRoom(VideoListHBBean room) {
        // The player is released only when switching between two distinct rooms while a player
        // exists; setting the same room keeps playback, and setting null clears the room but
        // leaves any player running.
        if (roomInfo != null && room != null && roomInfo != room && playerView != null) {
            releasePlayer();
        }
        roomInfo = room;
    }

    public VideoListHBBean getRoomInfo() {
        return roomInfo;
    }

    /**
     * The shared player; null until attachPlayer has run.
     */
    public NewVideoView getPlayerView() {
        return playerView;
    }

    public void attachPlayer(FrameLayout container) {
        if (container == null) {
            return;
        }
        // Only a newly created player gets the URL and starts, so moving an existing player
        // between screens continues playback without a restart.
        boolean created = false;
        if (playerView == null) {
            playerView = new NewVideoView(container.getContext());
            created = true;
        }
        // A view can have one parent only, so it is detached from its old container before it
        // joins the new one.
        if (playerView.getParent() != container) {
            if (playerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            // The player fills the container.
            container.addView(playerView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // A player created while no room is set stays idle, and later attachPlayer calls will not
        // start it because created is false then.
        if (created && roomInfo != null) {
            playerView.setData(roomInfo.url);
            playerView.play();
        }
    }

    /**
     * Stops the replay, removes the player from its screen and forgets the room.
     */
    public void release() {
        // After release, attachPlayer builds a new player, which does not start until a room is
        // set before its creation.
        releasePlayer();
        roomInfo = null;
    }

    private void releasePlayer() {
        if (playerView != null) {
            playerView.stopPlay(true);
            if (playerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            // Dropping the reference makes the next attachPlayer create, and start, a fresh
            // player.
            playerView = null;
        }
    }
}
