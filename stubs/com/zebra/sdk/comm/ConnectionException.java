/*
 * Stand-in for the Zebra Link-OS SDK's connection failure (com.zebra.sdk), which no registry serves.
 */
package com.zebra.sdk.comm;

public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
