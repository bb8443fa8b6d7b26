/*
 * Wraps the EventBus default instance. register and unregister first ask isRegistered, so calling
 * either one twice does nothing, where EventBus would throw on a second registration.
 */
package com.tj.tjbase.utils.even;

import org.greenrobot.eventbus.EventBus;

/**
 * The default EventBus, with register guarded against double registration.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postEvent(EventMessage event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Also delivered to subscribers with sticky = true that register later, until removed.
     */
    public static void postStickyEvent(EventMessage event) {
        EventBus.getDefault().postSticky(event);
    }

    public static <T> T getStickyEvent(Class<T> eventType) {
        // Returns the last sticky event posted of exactly that class, or null when there is none.
        return EventBus.getDefault().getStickyEvent(eventType);
    }

    public static void removeStickyEvent(Object event) {
        // Removes it only if it is still the stored sticky event for its class.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
