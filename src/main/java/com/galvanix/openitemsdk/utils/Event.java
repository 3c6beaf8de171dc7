package com.galvanix.openitemsdk.utils;

/**
 * Wraps a value posted through LiveData so that it is handled once: getEvent hands it on and
 * marks it handled.
 */
public class Event<T> {

    private final T mEvent;
    private boolean mHandled = false;

    public Event(T event) {
        mEvent = event;
    }

    public boolean isHandled() {
        return mHandled;
    }

    /** The value, leaving it unhandled. */
    public T peek() {
        return mEvent;
    }

    /**
     * This marks the event handled even if it already was. Callers check isHandled first to act
     * only once.
     */
    public T getEvent() {
        mHandled = true;
        return mEvent;
    }
}
