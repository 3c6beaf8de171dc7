/* Stand-in for SublimePicker's options (see SublimePicker): the date and time the picker starts on. */
package com.appeaser.sublimepickerlibrary.helpers;

import java.util.Calendar;

public class SublimeOptions {
    private boolean mCanPickDateRange;
    private Calendar mDate = Calendar.getInstance();
    private int mHour;
    private int mMinute;
    private boolean mIs24Hour;

    /**
     * The value is stored but never read here, so no date range can be picked, unlike
     * SublimePicker.
     */
    public SublimeOptions setCanPickDateRange(boolean canPickDateRange) {
        mCanPickDateRange = canPickDateRange;
        return this;
    }

    public SublimeOptions setDateParams(Calendar date) {
        mDate = date;
        return this;
    }

    public SublimeOptions setTimeParams(int hourOfDay, int minute, boolean is24HourView) {
        mHour = hourOfDay;
        mMinute = minute;
        mIs24Hour = is24HourView;
        return this;
    }

    public Calendar getDate() {
        return mDate;
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }
}
