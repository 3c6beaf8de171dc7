package com.garbezo.openitemcore.lib.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringHelper {
    public static boolean isNullOrEmpty(CharSequence string){
        // Only null and zero length count as empty; whitespace-only text is not empty.
        return (string == null || "".equalsIgnoreCase(string.toString()));
    }

    public static boolean isNullOrEmpty(String string){
        return (string == null || "".equalsIgnoreCase(string));
    }

    public static boolean islicBackupUrl(String data){
        // Throws on a null argument.
        if (data.contains("liccorebackup")) {
            return true;
        }
        return false;
    }

    public static String StripURLCacheAndDecodeFilename(String internalStrUrl, String url){
        boolean alreadyDecoded = false;
        /* Check the internal URL is contained in the entire URL string */
        if (url.startsWith(internalStrUrl)) {
            String workingString = url.replace(internalStrUrl, "");

            // Try to UTF-8 decode the filename
            try {
                workingString = java.net.URLDecoder.decode(workingString, "UTF-8");
            }
            catch (UnsupportedEncodingException e) {
                // Not going to happen, UTF-8 is always supported
            }

            url = workingString;
            alreadyDecoded = true;
        }else if(islicBackupUrl(url)){
            // The replaced text starts with a single quote, so it only matches when the URL
            // contains that quote.
            String workingString = url.replace("'https://backup.files.example/", "");

            // Try to UTF-8 decode the filename
            try {
                workingString = java.net.URLDecoder.decode(workingString, "UTF-8");
            }
            catch (UnsupportedEncodingException e) {
                // Not going to happen, UTF-8 is always supported
            }

            url = workingString;
            alreadyDecoded = true;
        }

        String[] splitOnSlash;

        // Split on = or /
        if (url.contains("=")) {
            splitOnSlash = url.split("=");
        }
        else {
            splitOnSlash = url.split("/");
        }

        // A URL ending in the separator yields an empty array from split and this index then
        // throws.
        url = splitOnSlash[splitOnSlash.length - 1];
        String fileName = url; // Kept as is if decoding fails

        try {
            if (!alreadyDecoded) {
                fileName = java.net.URLDecoder.decode(url, "UTF-8");
            }
        }
        catch (UnsupportedEncodingException e) {
            // Not going to happen, UTF-8 is always supported
        }


        // Replace every '+' with a space
        String replaceConstant = "+";
        String replacementString = " ";
        int start = 0;
        int index = start;

        // Each pass rebuilds the string replacing one '+' with a space; start advances past it so
        // the scan continues after the replaced character.
        while((index = fileName.indexOf(replaceConstant, start)) > -1) {
            char[] tempChar = new char[fileName.length() - replaceConstant.length() + replacementString.length()];
            int newIndex = 0;

            for (int i = 0; i < fileName.length(); i++) {
                if (i == index) {
                    for (int j = 0; j < replacementString.length(); j++) {
                        tempChar[newIndex] = replacementString.charAt(j);
                        newIndex++;
                    }

                    i = i + replaceConstant.length() - 1; //skip the characters that were replaced by the new string
                    index = i;
                }
                else {
                    tempChar[newIndex] = fileName.charAt(i);
                    newIndex++;
                }
            }

            fileName = String.copyValueOf(tempChar);
            start = index;
        }

        return fileName;
    }

    public static Date parseDateTime(String original) throws ParseException{
        // Accepts forms like "2020/01/02T03:04" by mapping '/' to '-' and 'T' to a space before
        // parsing with the default locale and time zone.
        String formatter = "yyyy-MM-dd HH:mm";

        String dateStringFormat = original.replace("/","-");
        dateStringFormat = dateStringFormat.replace("T"," ");
        dateStringFormat = dateStringFormat.trim();

        SimpleDateFormat format = new SimpleDateFormat(formatter);
        return format.parse(dateStringFormat);
    }

    /**
     * Uppercases the first char
     * @param text the source string
     * @return the source string with the first char capitalized
     */
    @NonNull
    public static String capitalize(@Nullable String text){
        // Null or empty input yields an empty string rather than null.
        if(text == null || text.length() == 0){
            return "";
        }
        char firstChar = text.charAt(0);
        if(Character.isUpperCase(firstChar)){
            return text;
        }
        return Character.toUpperCase(firstChar) + text.substring(1);
    }

    /**
     * Zero left pad a number so the result string is at least padLen characters long
     * @param number the number to zero pad
     * @param padLen the max len of the padded string(String length)
     * @return the zero padded number as string
     */
    public static String padLeftZeros(String number, int padLen) {
        // Pads with spaces then turns every space into '0', so spaces inside the input also become
        // zeros. Example: "42" with padLen 5 gives "00042".
        return String.format("%1$" + padLen + "s", number).replace(' ', '0');
    }

    public static String getMaskedPersonIdentifier(String originalPersonIdentifier, int visibleDigits){
        if(StringHelper.isNullOrEmpty(originalPersonIdentifier)) {
            return "";
        }
        // A value of -1 means the identifier is returned unmasked.
        if((visibleDigits == -1)) {
            return originalPersonIdentifier;
        }
        char[] charPIDArray = originalPersonIdentifier.toCharArray();

        // Characters from visibleDigits onward become '#'. Example: "123456" with 2 gives
        // "12####"; a visibleDigits at or beyond the length masks nothing.
        for (int i = visibleDigits; i < charPIDArray.length; i++) {
            charPIDArray[i] = '#';
        }

        return new String(charPIDArray);
    }
}
