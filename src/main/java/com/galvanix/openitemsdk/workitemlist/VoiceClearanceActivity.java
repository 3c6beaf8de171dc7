package com.galvanix.openitemsdk.workitemlist;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * STAND-IN for the voice clearance call screen, a SIP call through the estate's exchange that can't
 * be had here: it hands the number it was given (a tel: link) to the phone's dialler and closes.
 */
public class VoiceClearanceActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ACTION_DIAL only fills in the dialler; the guard still places the call. With no data,
        // the dialler opens without a number.
        startActivity(new Intent(Intent.ACTION_DIAL, getIntent().getData()));
        // This screen has no content of its own, so it closes right away and Back returns to the
        // caller.
        finish();
    }
}
