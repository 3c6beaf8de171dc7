/*
 * Holds the licence holder's fields, filled in through Builder. Each setter writes its value into
 * the one Person the Builder created, and build() returns that same object. Only initials,
 * surname, ID and date of birth have getters. Any field that was never set stays null.
 */
package com.garbezo.rosetta.lib.decoders.sadl.model;

import java.util.Date;

/**
 * The licence holder as the licence records them.
 */
public class Person {

    private String mInitials;
    private String mSurname;
    private String mID;
    private Date mDOB;
    private String mGender;
    private String mCountryOfIssueID;
    private String mIDNumberType;

    /**
     * Private, so that a Person can come only from Builder.
     */
    private Person() {
    }

    public String getInitials() {
        return mInitials;
    }

    public String getSurname() {
        return mSurname;
    }

    public String getID() {
        return mID;
    }

    public Date getDOB() {
        return mDOB;
    }

    public static class Builder {

        /**
         * The same Person is returned by every build() call, so a setter used after build()
         * changes the Person already returned.
         */
        private final Person mPerson = new Person();

        public Builder setInitials(String initials) {
            mPerson.mInitials = initials;
            return this;
        }

        public Builder setSurname(String surname) {
            mPerson.mSurname = surname;
            return this;
        }

        public Builder setID(String id) {
            mPerson.mID = id;
            return this;
        }

        public Builder setDOB(Date dob) {
            mPerson.mDOB = dob;
            return this;
        }

        public Builder setGender(String gender) {
            mPerson.mGender = gender;
            return this;
        }

        public Builder setCountryOfIssueID(String country) {
            mPerson.mCountryOfIssueID = country;
            return this;
        }

        public Builder setIDNumberType(String type) {
            mPerson.mIDNumberType = type;
            return this;
        }

        public Person build() {
            return mPerson;
        }
    }
}
