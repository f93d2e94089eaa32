package app.event;

import org.greenrobot.eventbus.EventBus;

public class EventPoster {

    /**
     * This registers the object as a subscriber rather than posting it.
     */
    public static void post(Object event) {
        EventBus.getDefault().register(event);
    }

    public static void postCode(int code) {
        EventBus.getDefault().post(new Event(code));
    }

    public static void postWithArgs(int code, Object... args) {
        EventBus.getDefault().post(new Event(code, args));
    }

    /**
     * This unregisters the object rather than posting it as sticky.
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().unregister(event);
    }
}
