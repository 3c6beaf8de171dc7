/*
 * Quantity input for a lookup item that checks the text against a long range after the base
 * checks. Text that is not a whole number, or that lies beyond the long range, fails to parse and
 * is invalid. With the default quantityMin of 0, "-1" is out of range.
 */
package com.galvanix.openitemsdk.controls;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.EnumInputTypes;

/** A quantity for a lookup item, between quantityMin and quantityMax. */
public class OpenItemNumericLookup extends OpenItemInputControl {
    public long quantityMin = 0;
    public long quantityMax = Long.MAX_VALUE;

    public OpenItemNumericLookup(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputType = EnumInputTypes.NUMBER;
        tvValue.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public boolean isValid() {
        if (!super.isValid()) return false;
        String v = getValueAsString().trim();
        // An empty value passes here, so emptiness is decided only by required in the base check.
        if (StringHelper.isNullOrEmpty(v)) return true;
        try {
            long n = Long.parseLong(v);
            return n >= quantityMin && n <= quantityMax;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
