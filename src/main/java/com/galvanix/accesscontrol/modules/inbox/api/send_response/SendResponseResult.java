/*
 * Outcome of sending a response option. Each constructor sets either the option text or an
 * exception, and leaves the other null.
 */
package com.galvanix.accesscontrol.modules.inbox.api.send_response;

public class SendResponseResult {
    private Throwable mException;
    private String mResponseOption;

    public SendResponseResult(String responseOption) {
        mResponseOption = responseOption;
    }

    public SendResponseResult(Throwable exception) {
        mException = exception;
    }
}
