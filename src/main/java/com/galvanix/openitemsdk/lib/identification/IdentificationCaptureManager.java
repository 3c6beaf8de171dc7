/*
 * Lazily created singleton holding the identification document types offered for capture, in
 * registration order. The private constructor registers five built-in types and marks the South
 * African ID as the default. A type is kept only when its own register() returns true. Callers
 * read a copy of the list, an ArrayAdapter that shows each type through its toString, or the
 * default type, which is looked up by a stored index into the list.
 */
package com.galvanix.openitemsdk.lib.identification;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.galvanix.openitemsdk.lib.identification.asylum.AsylumPapers;
import com.galvanix.openitemsdk.lib.identification.internationaldrivers.InternationalDrivers;
import com.galvanix.openitemsdk.lib.identification.internationalid.InternationalId;
import com.galvanix.openitemsdk.lib.identification.passport.Passport;
import com.galvanix.openitemsdk.lib.identification.rsaid.RSAID;

import java.util.ArrayList;
import java.util.List;

public class IdentificationCaptureManager {
    /**
     * Created on the first getInstance call, including calls made indirectly through the static
     * helpers below.
     */
    private static IdentificationCaptureManager mInstance;
    private List<IdentificationType> mRegisteredIdentityTypes;
    /**
     * Position of the default type in the list, not an ID; it stays 0 unless a default is
     * registered.
     */
    private int mDefaultIdx;

    private IdentificationCaptureManager() {
        mRegisteredIdentityTypes = new ArrayList<>();
        this.register(new Passport(), false);
        this.register(new RSAID(), true);
        this.register(new AsylumPapers(), false);
        this.register(new InternationalDrivers(), false);
        this.register(new InternationalId(), false);
    }

    public static IdentificationCaptureManager getInstance() {
        if (mInstance == null) {
            mInstance = new IdentificationCaptureManager();
        }
        return mInstance;
    }

    public IdentificationCaptureManager register(IdentificationType type, boolean setAsDefault) {
        if (type.register()) {
            if (setAsDefault) {
                // Takes the index the type is about to occupy: with Passport already added, RSAID
                // gets index 1.
                mDefaultIdx = mRegisteredIdentityTypes.size();
            }
            mRegisteredIdentityTypes.add(type);
        }
        return this;
    }

    /**
     * Returns a copy, so callers cannot add or remove registered types through it.
     */
    public List<IdentificationType> getSupportedIdentificationDocuments() {
        return new ArrayList<>(mRegisteredIdentityTypes);
    }

    public static ArrayAdapter<IdentificationType> getAdapter(Context context) {
        // simple_list_item_1 renders each item with toString, which each built-in type overrides
        // to return its label.
        return new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, getInstance().getSupportedIdentificationDocuments());
    }

    public static int getDefaultIdx() {
        return getInstance().mDefaultIdx;
    }

    /**
     * Throws IndexOutOfBoundsException if no type was registered.
     */
    public static IdentificationType getDefault() {
        int idx = getDefaultIdx();
        return getInstance().mRegisteredIdentityTypes.get(idx);
    }
}
