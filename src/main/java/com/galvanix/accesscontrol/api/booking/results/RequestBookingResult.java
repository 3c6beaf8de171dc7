/*
 * Pairs a booking with its outcome. The outcome is either the server's confirmation message or a
 * Throwable, depending on which constructor built the object.
 */
package com.galvanix.accesscontrol.api.booking.results;

import com.galvanix.accesscontrol.modules.booking.lib.Booking;

public class RequestBookingResult {
    /**
     * The default "" means getMessage returns empty, not null, when the result was built with an
     * exception.
     */
    private String mBookingConfirmationMessage = "";
    private Throwable mException;
    private Booking mBooking;

    public RequestBookingResult(Booking booking,String message){
        mBookingConfirmationMessage = message;
        mBooking = booking;
    }

    /**
     * Here mException is set and the message keeps its empty default; with the other constructor
     * getException returns null.
     */
    public RequestBookingResult(Booking booking,Throwable ex){
        mException = ex;
        mBooking = booking;
    }

    public Throwable getException(){
        return mException;
    }

    public String getMessage(){
        return mBookingConfirmationMessage;
    }

    public Booking getBooking(){
        return mBooking;
    }
}
