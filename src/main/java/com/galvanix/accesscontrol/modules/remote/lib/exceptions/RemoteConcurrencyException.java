package com.galvanix.accesscontrol.modules.remote.lib.exceptions;

/**
 * A trigger was asked for while another was still running.
 */
public class RemoteConcurrencyException extends Exception {
}
