/*
 * Shows a Material date picker preselected on the first date-time found in the event message,
 * themed from the context's materialCalendarTheme attribute. onAction scans the message for
 * "yyyy-MM-dd HH:mm" text, parses only its date part in UTC, shows one picker on the activity's
 * fragment manager and stops. Any failure, including an unresolved theme attribute, is logged and
 * returned.
 */
package com.galvanix.accesscontrol.lib.events.options;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.galvanix.accesscontrol.R;
import com.galvanix.openitemsdk.helpers.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventViewOnCalendar implements IEventOption {
    private static final String TAG = "ViewOnCalendar";

    /**
     * Returns the attribute's resolved data value from the current theme, and throws
     * IllegalArgumentException carrying the attribute's resource name when the theme does not
     * define it.
     */
    private static int resolveOrThrow(@NonNull Context context, @AttrRes int attributeResId) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue.data;
        }
        throw new IllegalArgumentException(context.getResources().getResourceName(attributeResId));
    }

    @Override
    public Throwable onAction(Fragment fragment, Bundle savedInstanceState) {
        if(fragment != null && savedInstanceState != null && fragment.getContext() != null) {
            String value = savedInstanceState.getString("EXTRA_EVENT_MESSAGE");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try{
                // The pattern requires a month of 01-12, a day of 01-31 and an hour of 00-23, so a
                // month of 13 or an hour of 24 does not match.
                Pattern pattern = Pattern.compile("[0-9]{4}-(0[1-9]|1[0-2])-(0[1-9]|[1-2][0-9]|3[0-1]) (2[0-3]|[01][0-9]):[0-5][0-9]", Pattern.DOTALL);
                Matcher matcher = pattern.matcher(value);
                while (matcher.find())
                {
                    // parse reads only the leading yyyy-MM-dd and ignores the trailing time, so
                    // any match yields that day's UTC midnight.
                    Date mDate = simpleDateFormat.parse(matcher.group());
                    MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                    builder.setTheme(resolveOrThrow(fragment.getContext(), R.attr.materialCalendarTheme));
                    // The picker selection is epoch milliseconds: the parsed UTC midnight plus
                    // two hours.
                    builder.setSelection(DateHelper.addHour(mDate, 2).getTime());
                    final MaterialDatePicker<Long> datePicker = builder.build();
                    Log.d(TAG, "Show Date Calender");
                    datePicker.show(fragment.getActivity().getSupportFragmentManager(), datePicker.toString());
                    // Only the first match is used; with no match, no picker appears and null is
                    // returned.
                    break;
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.d(TAG, "Exception: "+ e.toString());
                return e;
            }
        }
        return null;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_calender;
    }

    @Override
    public String getLabel() {
        return "Show On Calendar";
    }
}
