/*
 * Holds one notification about a regular visitor: the visitor, the message text, the contact it is
 * for, and whether it should raise an alert. The values are set once in a constructor and only
 * read afterwards.
 */
package com.galvanix.accesscontrol.modules.visitors.utils;

import com.galvanix.openitemsdk.models.RegularVisitorContract;

public class VisitorNotification {
    private String mMessage;
    private String mContact;
    private Boolean mAlert;
    private RegularVisitorContract mVisitor;

    /**
     * This shorter constructor always sets the alert flag to false.
     */
    public VisitorNotification(RegularVisitorContract visitor, String message, String contact) {
        mMessage = message;
        mContact = contact;
        mAlert = false;
        mVisitor = visitor;
    }

    public VisitorNotification(RegularVisitorContract visitor, String message, String contact, Boolean shouldAlert) {
        mMessage = message;
        mContact = contact;
        mAlert = shouldAlert;
        mVisitor = visitor;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getContact() {
        return mContact;
    }

    public RegularVisitorContract getVisitor() {
        return mVisitor;
    }

    /**
     * mAlert is a boxed Boolean, so a null passed to the four-argument constructor would throw a
     * NullPointerException here when it is unboxed.
     */
    public boolean shouldAlert() {
        return mAlert;
    }
}
