package com.galvanix.openitemsdk.helpers.communication;

import com.galvanix.openitemsdk.helpers.StringHelper;

import io.realm.RealmObject;

/**
 * Realm-persisted contact, such as the resident a work item visits: the name, and the number a
 * selection list shows under it.
 */
public class ContactContract extends RealmObject {
    public String FullName;
    public String ContactNumber;

    /** The name, with the contact number on a second line when there is one. */
    public String _displaySelect() {
        // A null name becomes empty. A contact with only a number therefore shows "\n" followed by
        // the number, with the number on the second line.
        String text = FullName == null ? "" : FullName;
        if (!StringHelper.isNullOrEmpty(ContactNumber)) {
            text += "\n" + ContactNumber;
        }
        return text;
    }
}
