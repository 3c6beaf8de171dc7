/*
 * Supplies the summary text for the notification row, rebuilt from AppData whenever refresh runs.
 */
package com.galvanix.accesscontrol.modules.settings.options.notification;

import com.galvanix.accesscontrol.config.AppData;
import com.galvanix.accesscontrol.modules.settings.utils.Datasource;

import java.util.ArrayList;

/**
 * The detail of the notification preferences row: the categories the user receives.
 */
public class NotificationPreferencesSource implements Datasource {
    private String mData = "";

    @Override
    public void refresh() {
        ArrayList<String> tags = AppData.getInstance().getUserNotificationTagsArray();
        // For example, tags A and B give "A, B", and no tags give "None". Until refresh has run,
        // the data is an empty string.
        mData = tags.isEmpty() ? "None" : String.join(", ", tags);
    }

    @Override
    public String getData() {
        return mData;
    }
}
