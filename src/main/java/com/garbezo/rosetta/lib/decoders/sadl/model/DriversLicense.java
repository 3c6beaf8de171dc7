/*
 * Holds a decoded licence's fields, which are filled in only through Builder. The Builder creates
 * one empty instance, and each setter writes its value straight into that instance and returns the
 * Builder for chaining. build() then hands out that same instance. Any field that was never set
 * stays null.
 */
package com.garbezo.rosetta.lib.decoders.sadl.model;

import java.util.Date;

/**
 * A decoded South African driving licence: its holder and the licence's own fields.
 */
public class DriversLicense {

    private Person mPerson;
    private String mLicenseNumber;
    private String[] mRestrictions;
    private String[] mVehicleClasses;
    private String[] mVehicleRestrictions;
    private String mCountryOfIssueDrivers;
    private String mIssueNumber;
    private Date mDateValidFrom;
    private Date mDateValidTo;
    private Date mProfessionalDriversPermitExpiryDate;
    private String mProfessionalDriversPermitCode;
    private Date[] mLicenseIssueDates;

    /**
     * Private, so that an instance can come only from Builder.
     */
    private DriversLicense() {
    }

    public Person getPerson() {
        return mPerson;
    }

    public String getLicenseNumber() {
        return mLicenseNumber;
    }

    public Date getDateValidTo() {
        return mDateValidTo;
    }

    public static class Builder {

        /**
         * This is the one licence the Builder fills. build() returns it without copying, so a
         * setter called after build() also changes the licence that was already handed out.
         */
        private final DriversLicense mLicense = new DriversLicense();

        public Builder setPerson(Person person) {
            mLicense.mPerson = person;
            return this;
        }

        public Builder setLicenseNumber(String number) {
            mLicense.mLicenseNumber = number;
            return this;
        }

        /**
         * Arrays are stored by reference, not copied, so later changes to the caller's array show
         * in the licence.
         */
        public Builder setRestrictions(String[] restrictions) {
            mLicense.mRestrictions = restrictions;
            return this;
        }

        public Builder setVehicleClasses(String[] classes) {
            mLicense.mVehicleClasses = classes;
            return this;
        }

        public Builder setVehicleRestrictions(String[] restrictions) {
            mLicense.mVehicleRestrictions = restrictions;
            return this;
        }

        public Builder setCountryOfIssueDrivers(String country) {
            mLicense.mCountryOfIssueDrivers = country;
            return this;
        }

        public Builder setIssueNumber(String issueNumber) {
            mLicense.mIssueNumber = issueNumber;
            return this;
        }

        public Builder setDateValidFrom(Date date) {
            mLicense.mDateValidFrom = date;
            return this;
        }

        public Builder setDateValidTo(Date date) {
            mLicense.mDateValidTo = date;
            return this;
        }

        public Builder setProfessionalDriversPermitExpiryDate(Date date) {
            mLicense.mProfessionalDriversPermitExpiryDate = date;
            return this;
        }

        public Builder setProfressionalDriversPermitCode(String code) {
            mLicense.mProfessionalDriversPermitCode = code;
            return this;
        }

        public Builder setLicenseIssueDates(Date[] dates) {
            mLicense.mLicenseIssueDates = dates;
            return this;
        }

        /**
         * Each call returns the same object, not a new licence.
         */
        public DriversLicense build() {
            return mLicense;
        }
    }
}
