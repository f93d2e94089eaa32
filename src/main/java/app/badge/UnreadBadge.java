/*
 * Connects a badge view to unread counts. The constructor sets up and binds the badge, registers
 * for events and triggers a load; after that, each matching event replaces the number shown.
 */
package app.badge;

import android.content.Context;
import android.view.View;

import com.lornelio.xbase.badge.QBadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.Event;
import app.http.request.HomeDataLoader;

/**
 * 未读消息角标
 * <p>
 * Shows the total unread message count over a view (usually the message or "more" button of a
 * page). It listens on the EventBus for event 18, which HomeDataLoader.loadUnreadCount posts with
 * a MessageCounts, and asks for a fresh count when created. The owner calls unregister() when the
 * page goes away.
 */
public class UnreadBadge {
    private static final int EVENT_UNREAD_COUNTS = 18;
    private final QBadgeView badgeView;

    public UnreadBadge(Context context, View target) {
        badgeView = new QBadgeView(context);
        badgeView.setBadgeTextSize(9, true);
        badgeView.setBadgePadding(3, true);
        badgeView.setGravityOffset(0, 0, false);
        // With no target, the badge is created but bound to nothing.
        if (target != null) {
            badgeView.bindTarget(target);
        }
        // Shows 0 until the first count arrives.
        badgeView.setBadgeNumber(0);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The count is requested only after registering, so the reply cannot arrive before this
        // badge is listening.
        HomeDataLoader.getInstance().loadUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        // Other events are ignored, and so is event 18 when its first argument is not a
        // MessageCounts.
        if (event.code == EVENT_UNREAD_COUNTS && event.args != null && event.args.length > 0
                && event.args[0] instanceof MessageCounts) {
            badgeView.setBadgeNumber(((MessageCounts) event.args[0]).getTotal());
        }
    }

    /**
     * Does nothing when the badge is not registered, so a second call has no effect.
     */
    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
