/*
 * Opens the calendar's insert-event screen prefilled from the passed bundle: the title comes from
 * the message, the start from the event date, and the end falls 75 minutes later. The event is
 * marked busy, private and not all-day. No intent is sent unless the activity is live and both
 * calendar permissions pass PermissionHelper.isPermissionGrantedAndRequest, checked read first,
 * then write.
 */
package com.galvanix.accesscontrol.lib.events.options;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.openitemsdk.helpers.PermissionHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class EventCreate implements IEventOption {

    @Override
    public Throwable onAction(Fragment fragment, Bundle savedInstanceState) {
        if(!UIHelper.isFinishingOrNull(fragment.getActivity())
                && fragment.getContext() != null
                && PermissionHelper.isPermissionGrantedAndRequest(fragment.getContext(), fragment.getActivity(), Manifest.permission.READ_CALENDAR)
                && PermissionHelper.isPermissionGrantedAndRequest(fragment.getContext(), fragment.getActivity(), Manifest.permission.WRITE_CALENDAR)){
            String value = savedInstanceState.getString("EXTRA_EVENT_MESSAGE");
            // The title is only the first CRLF-separated line of the message; split always yields
            // at least one element, so values[0] exists even without a line break.
            String[] values = value.split("\\r\\n");

            // The event begins at the tapped "yyyy-MM-dd HH:mm" and lasts 75 minutes.
            Calendar startTime = Calendar.getInstance();
            try {
                // The date is read in the device's default time zone, and text that does not parse
                // returns the ParseException instead of opening the screen.
                startTime.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(savedInstanceState.getString("EXTRA_EVENT_DATE")));
            } catch (ParseException e) {
                return e;
            }

            Calendar endTime = (Calendar) startTime.clone();
            // Cloning leaves startTime unchanged while the copy moves; a start of 18:00 gives an
            // end of 19:15.
            endTime.add(Calendar.MINUTE, 75);

            Intent i = new Intent(Intent.ACTION_INSERT)
                    .setType("vnd.android.cursor.item/event")
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.getTimeInMillis())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                    .putExtra(CalendarContract.Events.ALL_DAY, false)
                    .putExtra(CalendarContract.Events.TITLE, values[0].toString())
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                    .putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE);
            fragment.startActivity(i);
        }
        return null;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_calender;
    }

    @Override
    public String getLabel() {
        return "Create Event";
    }
}
