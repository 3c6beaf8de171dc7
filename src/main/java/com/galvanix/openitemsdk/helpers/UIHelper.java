package com.galvanix.openitemsdk.helpers;

import android.content.res.Resources;

/**
 * The SDK's UI helpers: the core library's ones (isFinishingOrNull, getRootView, ...) plus dpToPx.
 */
public class UIHelper extends com.garbezo.openitemcore.lib.utils.UIHelper {

    /** For a context held weakly: true once it is gone too. */
    public static boolean isFinishingOrNull(java.lang.ref.WeakReference<? extends android.content.Context> context) {
        // A null reference and a context already collected both count as finishing.
        return context == null || isFinishingOrNull(context.get());
    }

    public static int dpToPx(int dp) {
        // Uses the system display density: 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
