/*
 * Decimal input that keeps a parsed double next to its text and adds a range check on top of the
 * base checks. Each text change reparses into valueAsDouble before the base class revalidates and
 * notifies, so isValid and the listener see the new number.
 */
package com.galvanix.openitemsdk.controls;

import android.content.Context;
import android.text.InputType;
import android.text.Editable;
import android.util.AttributeSet;

import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.EnumInputTypes;

/**
 * A decimal input between minInput and maxInput; valueAsDouble follows the text (0 when it is not
 * a number).
 */
public class OpenItemDecimalInput extends OpenItemInputControl {
    public double minInput = 0;
    public double maxInput = Double.MAX_VALUE;
    public double valueAsDouble;

    public OpenItemDecimalInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputType = EnumInputTypes.DECIMAL;
        tvValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Commas become dots, so "3,5" parses as 3.5; text such as "abc" or an empty value
            // throws, which leaves 0.
            valueAsDouble = Double.parseDouble(getValueAsString().trim().replace(',', '.'));
        } catch (NumberFormatException ex) {
            valueAsDouble = 0;
        }
        // Runs after the parse so that updateValidity, through isValid, checks the new number.
        super.afterTextChanged(s);
    }

    @Override
    public boolean isValid() {
        if (!super.isValid()) return false;
        if (StringHelper.isNullOrEmpty(getValueAsString())) return true;
        return valueAsDouble >= minInput && valueAsDouble <= maxInput;
    }
}
