/*
 * Marks a server reply with return code 702 in RequestClientConfig, carrying the server's message.
 */
package com.galvanix.accesscontrol.api.auth.exceptions;

public class ExpiredSessionException extends Exception {
    private String mMessage = "";
    public ExpiredSessionException(){

    }

    public ExpiredSessionException(String message){
        super(message);
        mMessage = message;
    }
}
