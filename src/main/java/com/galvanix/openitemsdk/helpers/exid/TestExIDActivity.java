/*
 * Shows one screen of text, built in code without a layout, that reports the device's external ID,
 * its client ID and whether a hash is stored.
 */
package com.galvanix.openitemsdk.helpers.exid;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.StringHelper;

/**
 * Troubleshooting: the external ID this device is registered with (ExID), which the server checks
 * on every call.
 */
public class TestExIDActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView details = new TextView(this);
        details.setPadding(48, 48, 48, 48);
        OpenItemData data = OpenItemData.getInstance();
        // With an ID of A1 and client C, the text reads ExID: A1, Client: C, Hash: present, on
        // three lines. The hash's own value is never shown.
        details.setText(StringHelper.isNullOrEmpty(data.getExternalID())
                ? "No ExID registered"
                : "ExID: " + data.getExternalID() + "\nClient: " + data.getExternalClientID()
                + "\nHash: " + (StringHelper.isNullOrEmpty(data.getExternalHash()) ? "missing" : "present"));
        setContentView(details);
    }
}
