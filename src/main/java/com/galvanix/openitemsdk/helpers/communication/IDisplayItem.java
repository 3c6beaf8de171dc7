package com.galvanix.openitemsdk.helpers.communication;

/**
 * An item that lists, selection controls and search show: its id, its text in a list and in a
 * selection, sorted by that text.
 */
public interface IDisplayItem extends Comparable<IDisplayItem> {

    /**
     * The implementations shown sort by _display ignoring case, not by _id.
     */
    String _id();

    String _display();

    String _displaySelect();

    /** Items whose text is fixed keep it. */
    default void _set_display(String value) {
    }
}
