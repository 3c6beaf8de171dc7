package com.galvanix.accesscontrol.modules.booking.channels.regulars.adapters;

/**
 * The regular whose schedule is to be shown, handed to the schedule screen as a sticky event.
 */
public class VisitorArrayItemEvent {
    /**
     * Set once. The schedule screen closes when it is null or has no schedule.
     */
    public final VisitorArrayItem visitorArrayItem;

    public VisitorArrayItemEvent(VisitorArrayItem visitorArrayItem) {
        this.visitorArrayItem = visitorArrayItem;
    }
}
