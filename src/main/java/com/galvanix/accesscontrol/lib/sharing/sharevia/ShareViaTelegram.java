package com.galvanix.accesscontrol.lib.sharing.sharevia;

import com.galvanix.accesscontrol.R;

/**
 * Shares the message as plain text through Telegram, where it is installed.
 */
public class ShareViaTelegram extends ShareViaTextApp {

    /**
     * Package id used to check installation and to target the share, plus the name shown in
     * errors.
     */
    public ShareViaTelegram() {
        super("org.telegram.messenger", "Telegram");
    }

    @Override
    public int getIcon() {
        return R.drawable.telegram_brands;
    }

    @Override
    public int getLabel() {
        return R.string.share_via_telegram;
    }
}
