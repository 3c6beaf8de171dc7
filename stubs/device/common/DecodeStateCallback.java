/*
 * Stand-in for the Point Mobile device SDK (device.common), which no registry serves: only the
 * members the app calls. The scanner's state changes arrive on the given handler.
 */
package device.common;

import android.os.Handler;

public abstract class DecodeStateCallback {
    protected final Handler mHandler;

    public DecodeStateCallback(Handler handler) {
        mHandler = handler;
    }

    public abstract void onChangedState(int state);
}
