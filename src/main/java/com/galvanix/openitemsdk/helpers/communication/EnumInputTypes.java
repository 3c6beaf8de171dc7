package com.galvanix.openitemsdk.helpers.communication;

/**
 * The kind of value an input control takes.
 */
public enum EnumInputTypes {
    TEXT, NUMBER, DECIMAL, PHONE, EMAIL;

    /** The type named (any case); TEXT for an empty or unknown name. */
    public static EnumInputTypes fromName(String name) {
        if (name != null) {
            for (EnumInputTypes type : values()) {
                // The name is trimmed, so " number " still matches NUMBER.
                if (type.name().equalsIgnoreCase(name.trim())) return type;
            }
        }
        return TEXT;
    }
}
