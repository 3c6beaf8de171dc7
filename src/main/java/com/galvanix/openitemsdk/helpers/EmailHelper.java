package com.galvanix.openitemsdk.helpers;

import java.util.regex.Pattern;

/**
 * E-mail addresses as people type them.
 */
public class EmailHelper {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /** Without spaces around or inside, in lower case; null stays null. */
    public static String sanitizeEmail(String email) {
        return email == null ? null : email.replaceAll("\\s", "").toLowerCase();
    }

    public static boolean validateEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
