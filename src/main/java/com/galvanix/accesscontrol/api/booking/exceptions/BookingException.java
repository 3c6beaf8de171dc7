/*
 * A checked exception that stores an integer reason code, one of the constants below, with its
 * message. RequestBooking raises it with EMPTY_CONTACT_EXCEPTION or INVALID_CONTACT_EXCEPTION when
 * the contact count is wrong.
 */
package com.galvanix.accesscontrol.api.booking.exceptions;

public class BookingException extends Exception {

    public static int EMPTY_CONTACT_EXCEPTION       = 1;
    public static int INVALID_START_DATE_EXCEPTION  = 2;
    public static int INVALID_END_DATE_EXCEPTION    = 3;
    public static int INVALID_CONTACT_EXCEPTION     = 4;

    private int mReasonCode = -1;
    private String mMessage = "";

    public BookingException(int reasonCode, String message){
        super(message);
        mReasonCode = reasonCode;
        mMessage = message;
    }
}
