/*
 * Wraps a decoded DriversLicense and reads the holder's initials, surname and birth date and the
 * licence number from it on each call.
 */
package com.garbezo.rosetta.lib.decoders.sadl;

import com.garbezo.rosetta.lib.decoders.sadl.model.DriversLicense;

import java.util.Date;

/**
 * What a decoded driving licence shows on screen.
 */
public class SADLCardInfo {

    private final DriversLicense mLicense;

    public SADLCardInfo(DriversLicense license) {
        mLicense = license;
    }

    public String Initials() {
        // Throws NullPointerException when the licence was built without a person.
        return mLicense.getPerson().getInitials();
    }

    public String LastName() {
        return mLicense.getPerson().getSurname();
    }

    public String LicenceNo() {
        return mLicense.getLicenseNumber();
    }

    public Date BirthDate() {
        return mLicense.getPerson().getDOB();
    }
}
