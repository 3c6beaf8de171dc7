/*
 * Outcome of a refresh, holding the throwable if it failed, else null.
 */
package com.galvanix.accesscontrol.modules.regulars.data.model;

public class RefreshResult {
    private Throwable mException;
    public RefreshResult() {}
    public RefreshResult(Throwable exception) { mException = exception; }
}
