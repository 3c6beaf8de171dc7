package com.garbezo.openitemcore.lib.utils;

public class ContactHelper {

    /**
     * A contact's number as dialled: its digits, with the leading "+" of an international number
     * kept. "+27 82-123 4567" gives "+27821234567", "(082) 123 4567" gives "0821234567".
     */
    public static String getContactNumber(String number) {
        if (number == null)
            return null;
        String digits = number.replaceAll("[^0-9]", "");
        // Trimmed first, so a "+" after leading spaces still counts; a "+" anywhere else is
        // dropped with the other non-digits.
        return number.trim().startsWith("+") ? "+" + digits : digits;
    }

    /**
     * The number in international form without the "+": a number typed with "+" or "00" keeps its
     * own country code, any other loses its leading 0 to the given code. With "27", "082 123 4567"
     * gives "27821234567" and "+4915112345678" gives "4915112345678".
     */
    public static String getLocalizedContactNumber(String countryCode, String number) {
        // Unlike getContactNumber, a null number throws here.
        String trimmed = number.trim();
        String digits = trimmed.replaceAll("[^0-9]", "");
        if (trimmed.startsWith("+"))
            return digits;
        if (digits.startsWith("00"))
            return digits.substring(2);
        // Every leading zero goes. A number with no digits gives the country code alone.
        return countryCode + digits.replaceFirst("^0+", "");
    }
}
