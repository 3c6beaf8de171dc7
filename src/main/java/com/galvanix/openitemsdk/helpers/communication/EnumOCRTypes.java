package com.galvanix.openitemsdk.helpers.communication;

/**
 * What a photo control reads from its photo, if anything.
 */
public enum EnumOCRTypes {
    NONE(0), OCR_VEHICLE(1);

    private final int mIntValue;

    EnumOCRTypes(int intValue) {
        mIntValue = intValue;
    }

    public int getIntValue() {
        return mIntValue;
    }

    /** The type with this value; NONE for an unknown one. */
    public static EnumOCRTypes valueOf(int intValue) {
        for (EnumOCRTypes type : values()) {
            if (type.mIntValue == intValue) return type;
        }
        return NONE;
    }

    public boolean hasValue() {
        return this != NONE;
    }
}
