/*
 * Normalizes phone numbers into a local form that starts with 0, adds country codes, and validates
 * mobile numbers.
 */
package com.galvanix.accesscontrol.utils;

import com.galvanix.openitemsdk.helpers.StringHelper;

public class PhoneNumberUtil {

    public final static String ZA_COUNTRY_CODE = "27";
    public final static String GERMAN_COUNTRY_CODE = "49";

    public static String getSterilizedContactNumber(String Contact) {
        // Removes every non-digit, so "+27 (82) 123-4567" becomes "27821234567". A null Contact
        // throws a NullPointerException.
        String sterilizedNumber = Contact.replaceAll("[^0-9]*", "");
        if (!StringHelper.isNullOrEmpty(sterilizedNumber)) {
            // Here cur is 1, so substring(2) drops the 49: "4915123456789" becomes "015123456789".
            if (sterilizedNumber.length() == 13 && sterilizedNumber.startsWith(GERMAN_COUNTRY_CODE)) {
                int cur = sterilizedNumber.length() - 12;
                sterilizedNumber = "0" + sterilizedNumber.substring(cur + 1);
            } else if (sterilizedNumber.length() > 10) {
                int cur = sterilizedNumber.length() - 10;
                sterilizedNumber = "0" + sterilizedNumber.substring(cur + 1);
            } else if (sterilizedNumber.length() == 9) {
                sterilizedNumber = "0" + sterilizedNumber;
            }
        }

        return sterilizedNumber;
    }

    public static String getLocaleBasedPhoneNumber(String countryCode, String phoneNumber) {
        String formattedNumber = phoneNumber;
        // For 27 the result always has a single leading 0 and no code: "821234567" becomes
        // "0821234567". For any other code the code is put in front with no plus sign, so "49" and
        // "1512345678" give "491512345678". A null countryCode throws.
        if (countryCode.equals(ZA_COUNTRY_CODE)) {
            if (phoneNumber.startsWith("0"))
                formattedNumber = phoneNumber;
            else
                formattedNumber = "0" + formattedNumber;
        } else {
            formattedNumber = countryCode + formattedNumber;
        }
        return formattedNumber;
    }

    public static boolean validatePhoneNumber(String value) {
        if (StringHelper.validateMobileNumber(value))
            return true;

        return false;
    }
}
