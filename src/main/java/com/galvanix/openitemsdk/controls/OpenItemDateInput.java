package com.galvanix.openitemsdk.controls;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;
import java.util.Locale;

/** A date input: tapping the value opens a date picker and sets the value as yyyy-MM-dd. */
public class OpenItemDateInput extends OpenItemInputControl {

    public OpenItemDateInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Not focusable, so a tap opens the picker rather than the keyboard.
        tvValue.setFocusable(false);
        tvValue.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // The picker opens on today and its month counts from 0, so month 1, day 5 ends in
            // "-02-05". Locale.US keeps the digits ASCII.
            new DatePickerDialog(getContext(), (picker, year, month, day) ->
                    setValue(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });
    }
}
