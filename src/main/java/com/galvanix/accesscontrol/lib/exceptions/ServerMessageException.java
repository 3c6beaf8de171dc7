package com.galvanix.accesscontrol.lib.exceptions;

/**
 * The server refused a request with a return code and a message to show the user.
 */
public class ServerMessageException extends Exception {
    /**
     * Server's code, kept apart from the text so callers can branch on it.
     */
    private final int mReturnCode;

    /**
     * The message is the server's text, shown to the user as is.
     */
    public ServerMessageException(int returnCode, String message) {
        super(message);
        mReturnCode = returnCode;
    }

    public int getReturnCode() {
        return mReturnCode;
    }
}
