package com.galvanix.openitemsdk.helpers.communication.realm.queries;

import com.galvanix.openitemsdk.helpers.DateHelper;

import io.realm.Realm;
import io.realm.RealmModel;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Date;

/**
 * The "&lastEditDate=" request suffix for the newest LastEditDate stored in a model class, so that
 * only rows edited since then are fetched; "" when none is stored.
 */
public class LastEditDateQuery {
    public static Date newest(Realm realm, Class<? extends RealmModel> modelClass) {
        Date newest = null;
        try {
            // getField finds only public fields. A model class without a public LastEditDate ends
            // in an IllegalStateException.
            Field field = modelClass.getField("LastEditDate");
            // Every stored row is scanned, so the cost grows with the table. Rows with a null date
            // are skipped.
            for (RealmModel row : realm.where(modelClass).findAll()) {
                Date date = (Date) field.get(row);
                if (date != null && (newest == null || date.after(newest))) newest = date;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return newest;
    }

    public static String suffix(Date date) {
        if (date == null) return "";
        try {
            // Characters such as ':' and '+' in the serialized date are percent-encoded, ':' as
            // %3A. UTF-8 is always supported, so the catch never runs.
            return "&lastEditDate=" + URLEncoder.encode(DateHelper.serializeDate(date), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
