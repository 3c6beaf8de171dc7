package com.galvanix.openitemsdk.helpers;

import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.communication.TagInfo;
import com.galvanix.openitemsdk.helpers.communication.WeighbridgeContract;
import com.google.gson.Gson;

import org.simpleframework.xml.core.Persister;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.Date;

/**
 * The SDK's string helpers: the core library's ones (isNullOrEmpty, capitalize, padLeftZeros,
 * StripURLCacheAndDecodeFilename, parseDateTime, getMaskedPersonIdentifier) plus mobile numbers,
 * person identifiers and masking. Local mobile numbers (leading 0) are South African (+27).
 */
public class StringHelper extends com.garbezo.openitemcore.lib.utils.StringHelper {

    /**
     * Without a plus. fixMobileNumber puts it in place of a local number's leading 0.
     */
    public static final String DEFAULT_COUNTRY_CODE = "27";

    /**
     * The core library's parseDateTime ("yyyy-MM-dd HH:mm", '/' and 'T' allowed), giving null
     * instead of throwing for text in another form.
     */
    public static Date parseDateTime(String original) {
        try {
            // Named through the core class on purpose. An unqualified call would reach this method
            // and call itself.
            return com.garbezo.openitemcore.lib.utils.StringHelper.parseDateTime(original);
        } catch (ParseException | RuntimeException e) {
            Logger.e("StringHelper", "parseDateTime: " + original, e);
            return null;
        }
    }

    public static boolean isNullOrWhitespace(String string) {
        return string == null || string.trim().isEmpty();
    }

    public static boolean StringsAreEqualIgnoringCaseAndNull(String a, String b) {
        // Two nulls are equal; a null and a string are not.
        if (a == null || b == null) return a == b;
        return a.equalsIgnoreCase(b);
    }

    public static boolean ContainsIgnoreCase(String source, String value) {
        if (source == null || value == null) return false;
        return source.toLowerCase().contains(value.toLowerCase());
    }

    /**
     * Compares with case, white space and other non-alphanumeric characters ignored, so "S S L"
     * contains "ssl". Null never matches.
     */
    public static boolean SafeContainsIgnoreCaseAndWhiteSpaceNonAplhaNumerics(String source, String value) {
        if (source == null || value == null) return false;
        // A value without letters or digits becomes empty and so is contained in any non-null
        // source.
        return ContainsIgnoreCase(removeNonAlphaNumericCharacters(source), removeNonAlphaNumericCharacters(value));
    }

    public static boolean startWithIgnoreCase(String source, String prefix) {
        if (source == null || prefix == null) return false;
        // False when the prefix is longer than the source.
        return source.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static String removeNonAlphaNumericCharacters(String value) {
        if (value == null) return null;
        // Only ASCII letters and digits stay; accented letters are removed.
        return value.replaceAll("[^A-Za-z0-9]", "");
    }

    public static String UTF8URLEncode(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** A PIN shown to people always has at least 5 digits: 123 gives "00123". */
    public static String padLeftZerosPIN(int pin) {
        return padLeftZeros(String.valueOf(pin), 5);
    }

    /** Replaces the characters from start (inclusive) to end (exclusive) with mask. */
    public static String maskString(String value, int start, int end, char mask) {
        if (isNullOrEmpty(value)) return "";
        // Out-of-range bounds are clamped: maskString("1234567", 2, 99, '#') gives "12#####".
        start = Math.max(0, start);
        end = Math.min(value.length(), end);
        // An empty range gives the value unchanged.
        if (start >= end) return value;
        char[] chars = value.toCharArray();
        for (int i = start; i < end; i++) {
            chars[i] = mask;
        }
        return new String(chars);
    }

    /**
     * The identifier with every character from the "maskPersonIdentifierAfterDigits" setting's
     * position on replaced by '#'; -1 leaves it as it is.
     */
    public static String maskPersonIdentifier(String value) {
        int after = OpenItemData.getInstance().getMaskPersonIdentifierAfterDigits();
        // With the setting at 6, "8001015009087" gives "800101#######". A null value gives ""
        // unless the setting is -1.
        return after == -1 ? value : maskString(value, after, value == null ? 0 : value.length(), '#');
    }

    /** The control settings a lookup item's description holds, or null. */
    public static TagInfo getTagInfo(String description) {
        if (isNullOrWhitespace(description)) return null;
        try {
            return TagInfo.parse(description);
        } catch (Exception e) {
            Logger.e("StringHelper", "getTagInfo", e);
            return null;
        }
    }

    /**
     * A ZA ID number is 13 digits: a valid date of birth (yyMMdd) and a Luhn check digit. Other
     * identifier types (passports, ...) need at least 4 letters or digits.
     */
    public static boolean isValidPersonIdentifier(String identifier, String identifierType) {
        if (isNullOrWhitespace(identifier)) return false;
        String value = identifier.trim();
        if (isZAIdentifierType(identifierType)) {
            // Exactly 13 digits after trimming; spaces inside fail.
            if (!value.matches("\\d{13}")) return false;
            // Digits 2-3 are the month and 4-5 the day. The year is not checked, and any day up to
            // 31 passes in any month.
            int month = Integer.parseInt(value.substring(2, 4));
            int day = Integer.parseInt(value.substring(4, 6));
            if (month < 1 || month > 12 || day < 1 || day > 31) return false;
            // Luhn check: from the right, every second digit is doubled and 9 taken off above 9.
            // "8001015009087" sums to 40, so it passes.
            int sum = 0;
            for (int i = 0; i < 13; i++) {
                int digit = value.charAt(12 - i) - '0';
                if (i % 2 == 1) {
                    digit *= 2;
                    if (digit > 9) digit -= 9;
                }
                sum += digit;
            }
            return sum % 10 == 0;
        }
        // Other types need 4 ASCII letters or digits once the rest is removed: "A-12" fails with
        // 3.
        return removeNonAlphaNumericCharacters(value).length() >= 4;
    }

    private static boolean isZAIdentifierType(String identifierType) {
        if (identifierType == null) return false;
        String type = identifierType.trim().toUpperCase();
        // \s* lets "SAID" and "SA ID" both count, as well as "RSA ID" and "SOUTH AFRICAN ID"
        // inside longer text.
        return type.equals("ZAID") || type.equals("ID") || type.matches(".*\\b(RSA|SA|SOUTH AFRICAN)\\s*ID\\b.*")
                || type.startsWith("ID NUMBER");
    }

    /**
     * A mobile number: local, a 0 and 9 digits ("082 123 4567"), or international, an optional +
     * and 9 to 15 digits that do not start with 0. Spaces, dashes and brackets are ignored.
     */
    public static boolean validateMobileNumber(String number) {
        if (isNullOrWhitespace(number)) return false;
        // "+27 (82) 123-4567" becomes "+27821234567", which matches the international form.
        String value = number.replaceAll("[\\s\\-()]", "");
        // A local number is exactly 10 digits with its 0. International numbers never start with 0
        // after the optional plus.
        return value.matches("0\\d{9}") || value.matches("\\+?[1-9]\\d{8,14}");
    }

    /**
     * The number in international form with a plus: "082 123 4567" and "27821234567" give
     * "+27821234567". Null or empty input gives an empty string.
     */
    public static String fixMobileNumber(String number) {
        if (isNullOrWhitespace(number)) return "";
        // Every non-digit goes, the plus included. Input without digits gives just "+".
        String digits = number.replaceAll("[^0-9]", "");
        // "00" is an international dialling prefix: "0044 20..." gives "+4420...". It must be
        // tested before the single 0.
        if (digits.startsWith("00")) {
            digits = digits.substring(2);
        } else if (digits.startsWith("0")) {
            // "0821234567" becomes "27" + "821234567".
            digits = DEFAULT_COUNTRY_CODE + digits.substring(1);
        }
        return "+" + digits;
    }

    /** The international form without the plus, as messaging links want it: "27821234567". */
    public static String fixMobileNumberCountryCode(String number) {
        return fixMobileNumber(number).replace("+", "");
    }

    /** "27821234567" gives "+27821234567"; a local number (leading 0) or one with a plus is kept. */
    public static String prefixPhoneNumberWithPlusIfNeeded(String number) {
        if (isNullOrWhitespace(number)) return number;
        String value = number.trim();
        // A local number is left local, and a blank or null one is returned as it is.
        if (value.startsWith("+") || value.startsWith("0")) return value;
        return "+" + value;
    }

    /** True when both numbers are the same number once put in international form. */
    public static boolean equalsMobileNumbers(String a, String b) {
        if (isNullOrWhitespace(a) || isNullOrWhitespace(b)) return false;
        // "082 123 4567" equals "+27821234567". A blank number never equals anything.
        return fixMobileNumber(a).equals(fixMobileNumber(b));
    }

    /**
     * The credential a scanned or stored identity document holds: a JSON credential, or the
     * "|"-separated text of a ZA smart ID card (surname|names|gender|nationality|ID number|...).
     * Returns null for anything else.
     */
    public static CredentialBase GetCredential(String data) {
        if (isNullOrWhitespace(data)) return null;
        String value = data.trim();
        try {
            // Text starting with "{" is only tried as JSON, never as card text.
            if (value.startsWith("{")) {
                return new Gson().fromJson(value, CredentialBase.class);
            }
            String[] fields = value.split("\\|");
            // The fifth field must be the 13-digit ID number. The gender and nationality fields
            // are not read.
            if (fields.length >= 5 && fields[4].trim().matches("\\d{13}")) {
                CredentialBase credential = new CredentialBase();
                credential.DocumentType = "ZAID";
                credential.PeronIdentifierType = "ZAID";
                credential.LastName = fields[0].trim();
                credential.FirstNames = fields[1].trim();
                credential.PersonIdentificationNumber = fields[4].trim();
                credential.DocumentNumber = fields[4].trim();
                credential.FullName = credential.FirstNames + " " + credential.LastName;
                credential.DisplayName = credential.FullName;
                return credential;
            }
        } catch (Exception e) {
            // A parse failure is logged, and the result is null.
            Logger.e("StringHelper", "GetCredential", e);
        }
        return null;
    }

    /**
     * A weighbridge contract barcode holds the XML that the weighbridge screen writes for a
     * GenerateBarcode child (Simple XML, root element "weighbridgeContract").
     */
    public static boolean isWeighbridgeContractBarcode(String barcode) {
        // 20 is the length of "<weighbridgeContract". Case and leading spaces are ignored, but
        // anything before the root element, such as an XML declaration, fails the check.
        return barcode != null && barcode.trim().regionMatches(true, 0, "<weighbridgeContract", 0, 20);
    }

    /** The contract such a barcode holds; null when it does not parse. */
    public static WeighbridgeContract getWeighbridgeContractFromBarcode(String barcode) {
        try {
            // Non-strict reading skips elements and attributes the class does not declare. A null
            // barcode fails here and gives null.
            return new Persister().read(WeighbridgeContract.class, barcode.trim(), false);
        } catch (Exception e) {
            Logger.e("StringHelper", "getWeighbridgeContractFromBarcode", e);
            return null;
        }
    }
}
