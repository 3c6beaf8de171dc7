package com.galvanix.accesscontrol.lib.sharing.sharevia;

import com.galvanix.accesscontrol.R;

/**
 * Shares the message as plain text through Signal, where it is installed.
 */
public class ShareViaSignal extends ShareViaTextApp {

    /**
     * Package id used to check installation and to target the share, plus the name shown in
     * errors.
     */
    public ShareViaSignal() {
        super("org.thoughtcrime.securesms", "Signal");
    }

    @Override
    public int getIcon() {
        return R.drawable.signal_brands;
    }

    @Override
    public int getLabel() {
        return R.string.share_via_signal;
    }
}
