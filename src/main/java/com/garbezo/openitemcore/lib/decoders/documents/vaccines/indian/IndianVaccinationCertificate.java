/*
 * Implements the vaccine-certificate contract with getters that return null, zero or, for the
 * vaccine type, an empty string, and a parse factory that ignores its key argument. Its Single
 * logs non-empty input and fails with a NullPointerException when the input is null or empty.
 */
package com.garbezo.openitemcore.lib.decoders.documents.vaccines.indian;

import android.util.Log;

import com.garbezo.openitemcore.lib.decoders.documents.vaccines.CertificateDocumentType;
import com.garbezo.openitemcore.lib.decoders.documents.vaccines.IVaccineCertificate;
import com.garbezo.openitemcore.lib.decoders.documents.vaccines.ImmunizationEvent;
import com.garbezo.openitemcore.lib.utils.StringHelper;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

public class IndianVaccinationCertificate implements IVaccineCertificate {

    private static final String TAG = "IndianVaccineCert";

    public static Single<IVaccineCertificate> parse(String data, byte[] cryptoKey) {

        return Single.create(emitter -> {
            if (!StringHelper.isNullOrEmpty(data)) {

                Log.d(TAG, "" +data);

            } else {
                // A NullPointerException without a message rather than an UnhandledException, so
                // callers that branch on UnhandledException do not read this as a cue to try
                // another format.
                emitter.onError(new NullPointerException());
            }
        });
    }

    @Override
    public String getCountryOfIssue() {
        return null;
    }

    @Override
    public Date getDateOfBirth() {
        return null;
    }

    @Override
    public CertificateDocumentType getDocumentType() {
        return null;
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    @Override
    public Date getExpiryDate() {
        return null;
    }

    @Override
    public String getIDType() {
        return null;
    }

    @Override
    public String getIDValue() {
        return null;
    }

    @Override
    public List<ImmunizationEvent> getImmunizationEvents() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getVaccineType() {
        // Returns an empty string rather than null, unlike the other getters, so string operations
        // on the vaccine type need no null check.
        return "";
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public void addCertificate(String certificate) {

    }
}
