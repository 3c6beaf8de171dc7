package com.garbezo.rosetta.lib.exceptions;

/**
 * Rosetta is not ready for the call: not initialised, or its licence is not active.
 */
public class InitializationException extends Exception {

    /**
     * Checked, so every caller must handle or declare it.
     */
    public InitializationException(String message) {
        super(message);
    }
}
