/*
 * Stand-in for the Epson ePOS2 SDK's failure (com.epson.epos2), which no registry serves.
 */
package com.epson.epos2;

public class Epos2Exception extends Exception {
    public static final int ERR_CONNECT = 2;
    public static final int ERR_ILLEGAL = 5;

    private final int mErrorStatus;

    public Epos2Exception(int errorStatus) {
        super("ePOS2 error " + errorStatus);
        mErrorStatus = errorStatus;
    }

    public int getErrorStatus() {
        return mErrorStatus;
    }
}
