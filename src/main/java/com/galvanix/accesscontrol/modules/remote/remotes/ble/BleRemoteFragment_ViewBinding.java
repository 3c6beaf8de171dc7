/*
 * Wires the fragment's refresh button to its onRetry handler through a debouncing click listener
 * and undoes that wiring on unbind.
 */
package com.galvanix.accesscontrol.modules.remote.remotes.ble;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvanix.accesscontrol.R;

public class BleRemoteFragment_ViewBinding implements Unbinder
{
    private BleRemoteFragment target;

    private View view7f0a019f;

    @UiThread
    public BleRemoteFragment_ViewBinding(final BleRemoteFragment target, View source)
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnRefreshThrottled, "method 'onRetry'");
        view7f0a019f = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onRetry();
            }
        });
    }

    @Override
    public void unbind()
    {
        // Bindings can be cleared only once; a second unbind throws instead of passing silently.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Detaching the listener and dropping both references lets the fragment and view be
        // released after unbinding.
        view7f0a019f.setOnClickListener(null);
        view7f0a019f = null;
    }
}
