package com.galvanix.openitemsdk.helpers.communication;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-persisted transaction log entry: one row per step of saving or uploading a work item
 * file, stamped with the time it was logged. The columns follow the transaction log dump:
 * ClientKey, UUID, Path, Logged, State, Message, Title.
 */
public class TransactionContract extends RealmObject {
    public String ClientKey;
    public String UUID;
    public String Path;
    public Date Logged;
    public String State;
    public String Message;
    public String Title;

    public TransactionContract() {
    }

    public TransactionContract(String clientKey, String uuid, String path, String state, String message) {
        // The short form logs with an empty title, not null.
        this("", clientKey, uuid, path, state, message);
    }

    public TransactionContract(String title, String clientKey, String uuid, String path, String state, String message) {
        Title = title;
        ClientKey = clientKey;
        UUID = uuid;
        Path = path;
        State = state;
        Message = message;
        // Logged is the time of construction, not the time the row is written to Realm. The
        // no-argument constructor leaves it null.
        Logged = new Date();
    }
}
