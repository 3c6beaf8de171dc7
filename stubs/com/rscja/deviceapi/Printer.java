/*
 * Stand-in for the Chainway device API's built-in printer (com.rscja.deviceapi), which no registry
 * serves. The printer is a device: what is sent to it is kept (printed()) in place of paper.
 */
package com.rscja.deviceapi;

import java.util.ArrayList;
import java.util.List;

public class Printer {
    private static final Printer sInstance = new Printer();
    private final List<String> mPrinted = new ArrayList<>();

    public static Printer getInstance() {
        return sInstance;
    }

    public synchronized void print(String data) {
        mPrinted.add(data);
    }

    /** What was printed so far. */
    public static synchronized List<String> printed() {
        return new ArrayList<>(sInstance.mPrinted);
    }
}
