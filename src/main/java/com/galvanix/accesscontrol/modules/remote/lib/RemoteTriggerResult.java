package com.galvanix.accesscontrol.modules.remote.lib;

/**
 * The outcome of one trigger of a remote: OK with the server's or gate's message, or the exception
 * that stopped it.
 */
public class RemoteTriggerResult {

    public enum Result {
        RESULT_OK,
        RESULT_EXCEPTION
    }

    private final Remote mRemote;
    private Throwable mException;
    private String mMessage;

    private RemoteTriggerResult(Remote remote) {
        mRemote = remote;
    }

    public Result getResult() {
        // Only the exception decides the result, so a message set beside an exception still gives
        // RESULT_EXCEPTION.
        return mException == null ? Result.RESULT_OK : Result.RESULT_EXCEPTION;
    }

    public Throwable getException() {
        return mException;
    }

    /** The message to show: the one set, else the exception's, else the remote's name. */
    public String getMessage() {
        if (mMessage != null) return mMessage;
        // The exception's message may itself be null.
        if (mException != null) return mException.getMessage();
        return mRemote != null ? mRemote.getRemoteName() : "";
    }

    public Remote getRemote() {
        return mRemote;
    }

    public static class Builder {
        private final RemoteTriggerResult mInstance;

        public Builder(Remote remote) {
            mInstance = new RemoteTriggerResult(remote);
        }

        public Builder setException(Throwable exception) {
            mInstance.mException = exception;
            return this;
        }

        public Builder setMessage(String message) {
            mInstance.mMessage = message;
            return this;
        }

        /**
         * Returns the one instance, so setters called after build change the built result.
         */
        public RemoteTriggerResult build() {
            return mInstance;
        }
    }
}
