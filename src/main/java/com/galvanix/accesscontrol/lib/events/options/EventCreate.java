package com.galvanix.accesscontrol.lib.events.options;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;
import com.galvanix.openitemsdk.helpers.PermissionHelper;
import com.galvanix.openitemsdk.helpers.UIHelper;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Calendar option. It needs both calendar permissions before doing any work.
 */
public class EventCreate implements IEventOption {

    @Override
    public Throwable onAction(Fragment fragment, Bundle savedInstanceState) {
        // parse body and extract values
        if(!UIHelper.isFinishingOrNull(fragment.getActivity())
                && fragment.getContext() != null
                && PermissionHelper.isPermissionGrantedAndRequest(fragment.getContext(), fragment.getActivity(), Manifest.permission.READ_CALENDAR)
                && PermissionHelper.isPermissionGrantedAndRequest(fragment.getContext(), fragment.getActivity(), Manifest.permission.WRITE_CALENDAR)){
            String value = savedInstanceState.getString("EXTRA_EVENT_MESSAGE");
            // The message is split on CRLF. values[0], the first line, becomes the title of the
            // insert intent.
            String[] values = value.split("\\r\\n");

            Calendar startTime = Calendar.getInstance();
            startTime.set(2012, 9, 14, 7, 30);
            long startMillis = startTime.getTimeInMillis();

            Calendar endTime = Calendar.getInstance();
            endTime.set(2012, 9, 14, 8, 45);
            long endMillis = endTime.getTimeInMillis();

            ContentResolver cr = fragment.getActivity().getContentResolver();
            ContentValues values2 = new ContentValues();
            TimeZone timeZone = TimeZone.getDefault();

            values2.put(CalendarContract.Events.DTSTART, startMillis);
            values2.put(CalendarContract.Events.DTEND, endMillis);
            values2.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
            values2.put(CalendarContract.Events.TITLE, "Test this ");
            values2.put(CalendarContract.Events.DESCRIPTION, "test description");
            values2.put(CalendarContract.Events.CALENDAR_ID, 3);
            Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values2);
            // cr.insert returns the new event's URI. Its last path segment is the event id.
            String eventID = uri.getLastPathSegment();

            Uri calendars = CalendarContract.Calendars.CONTENT_URI;

            String[] calendarsProjection = {CalendarContract.Calendars._ID, // 0
                    CalendarContract.Calendars.ACCOUNT_NAME, // 1
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,  // 2
                    CalendarContract.Calendars.NAME, // 3
                    CalendarContract.Calendars.CALENDAR_COLOR // 4
            };

            fragment.getActivity().managedQuery(calendars, calendarsProjection, null, null, null);

            Intent i = new Intent(Intent.ACTION_INSERT)
                    .setType("vnd.android.cursor.item/event")
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.getTimeInMillis())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                    .putExtra(CalendarContract.Events.ALL_DAY, false)
                    .putExtra(CalendarContract.Events.TITLE, values[0].toString())
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, "Earth")
                    .putExtra(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=10")
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                    .putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE);
            // Launches the calendar app's insert screen with the extras above as prefilled fields.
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
