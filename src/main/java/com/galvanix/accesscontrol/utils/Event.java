package com.galvanix.accesscontrol.utils;

/**
 * The app's name for the SDK's one-shot LiveData event.
 */
public class Event<T> extends com.galvanix.openitemsdk.utils.Event<T> {
    /**
     * Only hands the value to the SDK's event; it adds no behaviour of its own.
     */
    public Event(T event) {
        super(event);
    }
}
