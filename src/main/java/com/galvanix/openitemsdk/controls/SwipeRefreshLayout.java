package com.galvanix.openitemsdk.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SDK's pull-to-refresh container, as the layouts name it.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * This is the form that layout inflation calls, so the XML name can use this class.
     */
    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
