/* Stand-in for SublimePicker's picked date (see SublimePicker). */
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

public class SelectedDate {
    private final Calendar mDate;

    public SelectedDate(Calendar date) {
        mDate = date;
    }

    public Calendar getStartDate() {
        return mDate;
    }
}
