package com.galvanix.accesscontrol.lib.sharing.sharevia;

import android.content.Context;
import android.os.Bundle;

/**
 * A channel a message can be shared through. The payload holds "EXTRA_RESULT" (the message) and
 * "EXTRA_RECIPIENT_NUMBER"; onShare answers null when the share was started, else the error.
 */
public interface IShareVia {
    /** Whether the channel is offered on this phone. */
    boolean register();

    /**
     * Failures are returned, not thrown. Null means the share was started.
     */
    Throwable onShare(Context context, Bundle bundle);

    /**
     * A drawable resource id for the option's start icon.
     */
    int getIcon();

    /** The label's string resource, also the channel's key. */
    int getLabel();
}
