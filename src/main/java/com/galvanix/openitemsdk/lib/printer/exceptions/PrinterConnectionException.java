/*
 * Checked exception with an optional message; getMessage returns null when the no-argument
 * constructor was used.
 */
package com.galvanix.openitemsdk.lib.printer.exceptions;

public class PrinterConnectionException extends Exception{
    private String mMessage;
    public PrinterConnectionException(){}
    public PrinterConnectionException(String message){
        this.mMessage = message;
    }

    public String getMessage(){
        return this.mMessage;
    }
}
