/*
 * Holds the outcome of adding a regular: the person identifier on success or the throwable on
 * failure, with the other field left null.
 */
package com.galvanix.accesscontrol.modules.regulars.data.model;

public class AddRegularResult {
    private  String mPersonIdentifier;
    private Throwable mException;
    public AddRegularResult(String personIdentifier) { mPersonIdentifier = personIdentifier;}
    public AddRegularResult(Throwable exception) {mException = exception;}
    public Throwable getError() {return mException;}
    public String getPersonIdentifier() { return mPersonIdentifier;}
}
