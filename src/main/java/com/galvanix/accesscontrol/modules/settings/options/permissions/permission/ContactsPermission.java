/*
 * The contacts permission: a single entry that asks only to read contacts. It is shown with a
 * contacts icon and requested under its own code.
 */
package com.galvanix.accesscontrol.modules.settings.options.permissions.permission;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.galvanix.accesscontrol.R;

public class ContactsPermission extends Permission {
    public static final String PERMISSION_REQUEST_LABEL = "Contacts";
    /**
     * Comes back with the permission result, so the requester can match the answer to this entry.
     */
    public static final int PERMISSION_REQUEST_CODE = 5557;

    public ContactsPermission(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Drawable getIcon(Context context) {
        // With a null context, no icon is returned.
        return context != null ? context.getResources().getDrawable(R.drawable.ic_contacts_24) : null;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.READ_CONTACTS,
        };
    }

    @Override
    public String getLabel() {
        return PERMISSION_REQUEST_LABEL;
    }

    @Override
    public int getPermissionRequestCode() {
        return PERMISSION_REQUEST_CODE;
    }
}
