/*
 * Keeps one lazily created registry of share channels and offers static helpers that pack a
 * recipient number and a message into a Bundle, either for a chosen channel or for a bottom action
 * sheet. The private constructor offers six channel objects to addOption, which keeps only those
 * whose register() returns true, keyed by their label resource id. Callers pick a channel from
 * getOptions, getAdapter or getShareViaByTag and hand it to shareVia, which returns any failure as
 * a Throwable instead of throwing it. Both shareVia and the action sheet use the keys EXTRA_RESULT
 * and EXTRA_RECIPIENT_NUMBER, which the channels read.
 */
package com.galvanix.accesscontrol.lib.sharing;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentManager;

import com.galvanix.accesscontrol.lib.sharing.sharevia.IShareVia;
import com.galvanix.accesscontrol.lib.sharing.sharevia.ShareViaOther;
import com.galvanix.accesscontrol.lib.sharing.sharevia.ShareViaSMS;
import com.galvanix.accesscontrol.lib.sharing.sharevia.ShareViaSignal;
import com.galvanix.accesscontrol.lib.sharing.sharevia.ShareViaTelegram;
import com.galvanix.accesscontrol.lib.sharing.sharevia.ShareViaWhatsapp;
import com.galvanix.accesscontrol.lib.sharing.sharevia.ShareViaWhatsappBusiness;
import com.galvanix.accesscontrol.lib.ui.ShareViaBottomActionSheet;
import com.galvanix.openitemsdk.helpers.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareManager {
    /**
     * Created on the first getInstance call and reused after that; getOptionSize reads it without
     * creating it.
     */
    private static ShareManager mInstance = null;

    /**
     * Keyed by each option's getLabel() resource id, so an option with the same label replaces the
     * earlier one, and HashMap iteration order rather than insertion order decides the order of
     * getOptions.
     */
    private Map<Integer, IShareVia> mShareOptions = null;

    private ShareManager() {
        mShareOptions = new HashMap<>();

        // Channels whose register() returns false are left out here; for Whatsapp Business that
        // happens when its app is not installed at the moment the instance is first built.
        this.addOption(new ShareViaWhatsapp())
                .addOption(new ShareViaSMS())
                .addOption(new ShareViaTelegram())
                .addOption(new ShareViaOther())
                .addOption(new ShareViaWhatsappBusiness())
                .addOption(new ShareViaSignal());
    }

    public static ShareManager getInstance() {
        if(mInstance == null) {
            mInstance = new ShareManager();
        }

        return mInstance;
    }

    public ShareManager addOption(final IShareVia option) {
        if (option.register()) {
            mShareOptions.put(option.getLabel(), option);
        }

        return this;
    }

    /**
     * Returns 0 when getInstance has not been called yet, because this method never creates the
     * instance.
     */
    public static int getOptionSize() {
        if(mInstance != null && mInstance.mShareOptions != null) {
            return mInstance.mShareOptions.size();
        }

        return 0;
    }

    /**
     * Matches on toString() ignoring case, not on the label id, so "whatsapp business" finds
     * ShareViaWhatsappBusiness; returns null when no registered option matches.
     */
    public IShareVia getShareViaByTag(final String label) {
        for(IShareVia option : mShareOptions.values()) {
            String optLabel = option.toString();
            if(!StringHelper.isNullOrEmpty(optLabel) && optLabel.equalsIgnoreCase(label)) {
                return option;
            }
        }

        return null;
    }

    public List<IShareVia> getOptions() {
        // A fresh list is built on each call, so changing it leaves the registry untouched.
        return new ArrayList<IShareVia>(mShareOptions.values());
    }

    public static ArrayAdapter<IShareVia> getAdapter(final Context context) {
        // ArrayAdapter with simple_list_item_1 shows each option's toString() text as the row
        // label.
        return new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                getInstance().getOptions());
    }

    public static Throwable shareVia(final Context context,
                                     final IShareVia share,
                                     final String recipientNumber,
                                     final String message) {
        // Delegates with an empty country code.
        return  shareVia(context, share, recipientNumber, "", message);
    }

    public static Throwable shareVia(final Context context,
                                     final IShareVia share,
                                     final String recipientNumber,
                                     final String defaultCountryCode,
                                     final String message) {
        Bundle payload = new Bundle();
        payload.putString("EXTRA_RECIPIENT_NUMBER", recipientNumber);
        payload.putString("EXTRA_RESULT", message);
        payload.putString("EXTRA_RECIPIENT_SUBJECT", defaultCountryCode);

        // Errors come back as the returned Throwable; null means the channel reported no failure,
        // as in ShareViaWhatsappBusiness.
        return share.onShare(context, payload);
    }

    public static void showShareViaActionSheet(final FragmentManager manager,
                                               final String recipientNumber,
                                               final String message) {
        // No listener is set on the sheet.
        showShareViaActionSheet(manager, recipientNumber, message, null);
    }

    public static void showShareViaActionSheet(final FragmentManager manager,
                                               final String recipientNumber,
                                               final String message,
                                               final ShareOptionsAdapter.OnShareListener listener) {

        ShareViaBottomActionSheet shareSheet = new ShareViaBottomActionSheet();
        shareSheet.setOnShareListener(listener);

        // Only the message and the number reach the sheet; no country code is passed.
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_RESULT", message);
        bundle.putString("EXTRA_RECIPIENT_NUMBER", recipientNumber);
        shareSheet.setArguments(bundle);
        shareSheet.show(manager, "ShareVia");
    }
}
