/*
 * Checked exception whose message is always the fixed in-progress notice.
 */
package com.galvanix.openitemsdk.lib.printer.exceptions;

public class FullPrintQueueException extends Exception {
    public String getMessage(){
        return "Print already in progress...";
    }
}
