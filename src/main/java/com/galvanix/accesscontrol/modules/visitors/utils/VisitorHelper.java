package com.galvanix.accesscontrol.modules.visitors.utils;

import android.content.Context;

import com.galvanix.openitemsdk.helpers.DateHelper;
import com.galvanix.openitemsdk.models.RegularVisitorContract;
import com.galvanix.openitemsdk.models.RegularVisitorScheduleContract;

/**
 * Texts about a regular visitor shown in the visitors' lists.
 */
public class VisitorHelper {

    /**
     * The dates the visitor's schedule is valid, or that the visitor has none.
     */
    public static String getVisitorSchedule(Context context, RegularVisitorContract visitor) {
        // A null visitor, a missing schedule or either date missing all read as no schedule. The
        // dates are not compared with today, so a past range still shows.
        RegularVisitorScheduleContract schedule = visitor != null ? visitor.realmGet$VisitorSchedule() : null;
        if (schedule == null || schedule.realmGet$StartDate() == null || schedule.realmGet$EndDate() == null) {
            return "No active schedule";
        }
        return DateHelper.getISODateOnlyFormatted(schedule.realmGet$StartDate()) + " - "
                + DateHelper.getISODateOnlyFormatted(schedule.realmGet$EndDate());
    }
}
