package com.galvanix.openitemsdk.helpers.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * A text view whose text shrinks (down to 10 sp) until it fits its bounds, for titles of any
 * length.
 */
public class AutoResizeTextView extends AppCompatTextView {

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text size in sp, at least 11, because the largest size must exceed the smallest (10) or
        // the call throws. For example, 54 px at scaledDensity 3 gives 18, so sizes run 10 to 18
        // sp in 1 sp steps.
        int maxSp = Math.max(11, Math.round(getTextSize() / getResources().getDisplayMetrics().scaledDensity));
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 10, maxSp, 1, TypedValue.COMPLEX_UNIT_SP);
    }
}
