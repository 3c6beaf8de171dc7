/*
 * Stand-in for Goldfinger 1.x (co.infinum:goldfinger), the fingerprint library, which no registry
 * serves: only the members the app calls. A fingerprint reader is a device and there is none here:
 * the device has no fingerprint hardware and nothing enrolled unless a run sets them
 * (setHardware), and authenticate hands on the outcome a run gives (succeed, fail) to the
 * callback that is waiting, until cancel().
 */
package co.infinum.goldfinger;

import android.content.Context;

public class Goldfinger {

    public abstract static class Callback {
        public abstract void onSuccess(String value);

        public abstract void onError(Error error);
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Goldfinger build() {
            return new Goldfinger();
        }
    }

    private static boolean sHardware;
    private static boolean sEnrolled;
    private static Callback sWaiting;

    /** What the device holds: a fingerprint reader, and whether a fingerprint is enrolled on it. */
    public static void setHardware(boolean hardware, boolean enrolled) {
        sHardware = hardware;
        sEnrolled = enrolled;
    }

    /** A finger read as matching: the waiting callback gets value. */
    public static void succeed(String value) {
        if (sWaiting != null) sWaiting.onSuccess(value);
    }

    /** A read that failed with error: the waiting callback gets it and goes on waiting. */
    public static void fail(Error error) {
        if (sWaiting != null) sWaiting.onError(error);
    }

    public boolean hasFingerprintHardware() {
        return sHardware;
    }

    public boolean hasEnrolledFingerprint() {
        return sHardware && sEnrolled;
    }

    public void authenticate(Callback callback) {
        sWaiting = callback;
    }

    public void cancel() {
        sWaiting = null;
    }
}
