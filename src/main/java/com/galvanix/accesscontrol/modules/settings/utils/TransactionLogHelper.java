package com.galvanix.accesscontrol.modules.settings.utils;

import com.galvanix.openitemsdk.helpers.communication.TransactionContract;

/**
 * A transaction log record as a CSV row, in the order of the dump's header.
 */
public class TransactionLogHelper {
    public static String[] toCSV(TransactionContract record) {
        // The column order must match the header. A null Logged becomes an empty cell, while other
        // fields pass through as they are.
        return new String[]{record.ClientKey, record.UUID, record.Path,
                record.Logged == null ? "" : record.Logged.toString(), record.State, record.Message, record.Title};
    }
}
