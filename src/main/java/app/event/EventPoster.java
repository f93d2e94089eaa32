package app.event;

import org.greenrobot.eventbus.EventBus;

public class EventPoster {

    /**
     * Posts the event to the default bus.
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postCode(int code) {
        EventBus.getDefault().post(new Event(code));
    }

    public static void postWithArgs(int code, Object... args) {
        EventBus.getDefault().post(new Event(code, args));
    }

    /**
     * Posts the event as sticky on the default bus.
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
