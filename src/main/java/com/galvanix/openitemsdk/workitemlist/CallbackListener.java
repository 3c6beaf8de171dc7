package com.galvanix.openitemsdk.workitemlist;

/** Callbacks a control runs when work it started (such as loading a photo) succeeds or fails. */
public class CallbackListener {

    public interface CallbackSuccess {
        void onSuccess();
    }

    public interface CallbackFailure {
        void onFailure();
    }
}
