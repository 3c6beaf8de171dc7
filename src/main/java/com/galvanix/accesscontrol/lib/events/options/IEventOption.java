package com.galvanix.accesscontrol.lib.events.options;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One thing the user can do with an event (add it to the calendar, view it there, copy it), as a
 * row of the event's action sheet.
 */
public interface IEventOption {

    /** Does it for the event the bundle describes; gives the error that stopped it, or null. */
    Throwable onAction(Fragment fragment, Bundle savedInstanceState);

    /**
     * Together with the label, this makes the option's row in the sheet.
     */
    int getIcon();

    String getLabel();
}
