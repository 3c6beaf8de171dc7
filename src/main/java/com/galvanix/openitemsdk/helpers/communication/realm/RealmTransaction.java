package com.galvanix.openitemsdk.helpers.communication.realm;

/**
 * Outcome callbacks of a local database write.
 */
public class RealmTransaction {

    public interface OnSuccess {
        /**
         * result is an untyped Object, so the writer and the listener must agree on its type.
         */
        void onSuccess(Object result);
    }

    public interface OnError {
        void onError(Throwable error);
    }
}
