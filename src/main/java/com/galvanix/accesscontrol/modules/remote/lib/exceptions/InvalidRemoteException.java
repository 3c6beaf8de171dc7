package com.galvanix.accesscontrol.modules.remote.lib.exceptions;

/**
 * The remote has no access point or no short name to reach it by.
 */
public class InvalidRemoteException extends Exception {
}
