package com.garbezo.pinentryview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry of a numeric PIN or OTP of a fixed number of digits; the listener hears the PIN once all
 * digits are in.
 */
public class PinEntryView extends AppCompatEditText {

    public interface OnPinEnteredListener {
        void onPinEntered(String pin);
    }

    // the server's OTPs have five digits, as the supervisor sign-out OTP in SettingsFragment
    private static final int DIGITS = 5;
    private OnPinEnteredListener mListener;

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A numeric keyboard; the digits are shown, not masked.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Text never passes five characters; pasted text is cut at five.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(DIGITS)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires every time the text reaches five digits: deleting one and typing it again
                // fires again. A listener set afterwards misses a PIN already entered.
                if (s.length() == DIGITS && mListener != null) mListener.onPinEntered(s.toString());
            }
        });
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        mListener = listener;
    }
}
