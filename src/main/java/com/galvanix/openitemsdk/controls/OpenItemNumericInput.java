/*
 * Whole-number input that checks the text against an int range after the base checks. Parsing as a
 * long means "99999999999" fails the range check instead of throwing. A decimal such as "12.5"
 * fails to parse and is invalid, and minInput defaults to 0, so negative numbers fail unless it is
 * lowered.
 */
package com.galvanix.openitemsdk.controls;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.EnumInputTypes;

/** A whole-number input between minInput and maxInput. */
public class OpenItemNumericInput extends OpenItemInputControl {
    public int minInput = 0;
    public int maxInput = Integer.MAX_VALUE;

    public OpenItemNumericInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the base constructor has run initAfterInflate with TEXT, so the view's input
        // type is set here as well.
        inputType = EnumInputTypes.NUMBER;
        tvValue.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public boolean isValid() {
        if (!super.isValid()) return false;
        String v = getValueAsString().trim();
        if (StringHelper.isNullOrEmpty(v)) return true;
        try {
            long n = Long.parseLong(v);
            return n >= minInput && n <= maxInput;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
