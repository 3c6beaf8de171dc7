/*
 * Event object handed to print listeners. It carries the printer involved, an event code from the
 * constants below, and an optional message and error. The constructors differ only in which of the
 * message and error they fill in. Any value that is not set reads as null.
 */
package com.galvanix.openitemsdk.lib.printer;

import com.galvanix.openitemsdk.lib.printer.interfaces.IPrinter;

/**
 * Model for managing and transacting Print Event related data
 */

public class PrintEvent {
    /**
     * Event codes returned by getEvent; listeners compare against these values.
     */
    public static final int PRINTER_DISCOVERED = 0x01;
    public static final int PRINT_COMPLETED = 0x02;
    public static final int PRINT_FAILED = 0x03;
    public static final int PRINTER_DISCONNECTED = 0x04;
    public static final int PRINTER_CONNECTION_EXCEPTION = 0x05;
    public static final int PRINTER_CONNECTED = 0x06;
    public static final int PRINTER_DISCOVERY = 0x07;
    public static final int PRINT_SUCCESSFUL = 0x08;
    public static final int PRINTER_DISCONNECTING = 0x09;

    private IPrinter mPrinter;
    private int mEvent;
    private String mMessage;
    private Throwable mException;

    public PrintEvent(IPrinter printer, int event, Exception exception) {
        mEvent = event;
        mPrinter = printer;
    }

    public PrintEvent(IPrinter printer, int event) {
        mEvent = event;
        mPrinter = printer;
    }

    public PrintEvent(IPrinter printer, int event, String message) {
        mEvent = event;
        mPrinter = printer;
        mMessage = message;
    }

    public PrintEvent(IPrinter printer, int event, String message, Throwable error) {
        mPrinter = printer;
        mMessage = message;
        mException = error;
        mEvent = event;
    }

    /**
     * Null for events built without a message.
     */
    public String getMessage() {
        return mMessage;
    }

    public int getEvent() {
        return mEvent;
    }

    public Throwable getError() {
        return mException;
    }

    /**
     * Maps the code to a short label: PRINTER_DISCOVERY gives DISCOVERY, and every other code
     * gives EVENT.
     */
    public String getEventMessage() {
        switch (mEvent) {
            case PrintEvent.PRINTER_DISCOVERY: {
                return ("DISCOVERY");
            }
            default:
                return ("EVENT");
        }

    }
}
