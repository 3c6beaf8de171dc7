/*
 * Checked exception that keeps the ID of a message for which the server returned no message body.
 */
package com.galvanix.accesscontrol.modules.inbox.api.request_message;

public class MessageNotFoundException extends Exception {
    private String mMessageGUID;
    public MessageNotFoundException(String messageGUID) {
        // String concatenation stores a null ID as the text "null" instead of null.
        mMessageGUID = "" + messageGUID;
    }
    public String getMessage() {
        return super.getMessage();
    }
}
