package com.galvanix.accesscontrol.lib.location;

/**
 * Receives the result of a location task that succeeded.
 */
public interface OnSuccessListener<T> extends com.google.android.gms.tasks.OnSuccessListener<T> {
}
