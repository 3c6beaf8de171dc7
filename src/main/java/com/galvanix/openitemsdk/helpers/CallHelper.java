package com.galvanix.openitemsdk.helpers;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents that call a number, or open the dialler with it.
 */
public class CallHelper {

    /** Calls the number straight away (needs CALL_PHONE). */
    public static Intent intentForPhoneNumber(String phoneNumber) {
        // Only the ends are trimmed, and inner spaces stay in the URI. A null number throws here.
        return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber.trim()));
    }

    /** Opens the dialler with the number filled in. */
    public static Intent intentDialForPhoneNumber(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim()));
    }
}
