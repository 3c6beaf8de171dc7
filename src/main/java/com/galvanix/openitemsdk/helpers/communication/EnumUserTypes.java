package com.galvanix.openitemsdk.helpers.communication;

/**
 * The label of a user's type, as user lists show it.
 */
public class EnumUserTypes {

    /** "User type " and the id; the server's type names are not held on the device. */
    public static String getStringValueFromInt(int userTypeID) {
        // Never empty: an id of 0 still gives "User type 0".
        return "User type " + userTypeID;
    }
}
