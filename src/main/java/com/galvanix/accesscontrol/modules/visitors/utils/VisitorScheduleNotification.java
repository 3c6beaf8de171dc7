/*
 * Holds one notification about a visitor schedule in public, mutable fields: the schedule, the
 * message, the contact, and a boxed promptAlert flag that may be null.
 */
package com.galvanix.accesscontrol.modules.visitors.utils;

import com.galvanix.openitemsdk.models.RegularVisitorScheduleContract;

public class VisitorScheduleNotification {
    public String contact;
    public String message;
    public Boolean promptAlert;
    public RegularVisitorScheduleContract schedule;

    public VisitorScheduleNotification(RegularVisitorScheduleContract schedule, String message, String contact, Boolean promptAlert) {
        this.schedule = schedule;
        this.message = message;
        this.contact = contact;
        this.promptAlert = promptAlert;
    }
}
