/*
 * Contract for one booking kind: a display label, an int drawable value, a key string, and
 * registration against AppData.
 */
package com.galvanix.accesscontrol.modules.booking.lib.symptoms;

import android.content.Context;

import com.galvanix.accesscontrol.config.AppData;

public interface IBookingSymptom {
    String getLabel(Context context);

    int getDrawable();

    String getSymptom();

    boolean register(AppData appData);
}
