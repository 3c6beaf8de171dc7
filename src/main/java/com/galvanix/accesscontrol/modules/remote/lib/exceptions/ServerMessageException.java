package com.galvanix.accesscontrol.modules.remote.lib.exceptions;

/**
 * The server refused a trigger with a message for the user.
 */
public class ServerMessageException extends Exception {
    /**
     * Carries the server's own refusal text, meant for the user, unchanged.
     */
    public ServerMessageException(String message) {
        super(message);
    }
}
