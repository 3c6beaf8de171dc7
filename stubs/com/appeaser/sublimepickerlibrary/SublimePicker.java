/*
 * Stand-in for SublimePicker (com.appeaser.sublimepickerlibrary 2.1.2, not served here): only the
 * members the app calls. It shows the platform's date picker set to the options' date, with OK and
 * Cancel: OK hands the picked date and the options' time to the listener, Cancel cancels.
 */
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

public class SublimePicker extends FrameLayout {

    public SublimePicker(Context context) {
        super(context);
    }

    public SublimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initializePicker(SublimeOptions options, SublimeListenerAdapter listener) {
        removeAllViews();
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        DatePicker date = new DatePicker(getContext());
        Calendar start = options.getDate();
        date.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        Button ok = new Button(getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.set(date.getYear(), date.getMonth(), date.getDayOfMonth(), options.getHour(), options.getMinute(), 0);
            listener.onDateTimeRecurrenceSet(this, new SelectedDate(picked), options.getHour(), options.getMinute(),
                    SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
        });
        Button cancel = new Button(getContext());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> listener.onCancelled());
        column.addView(date);
        column.addView(ok);
        column.addView(cancel);
        addView(column);
    }
}
