/*
 * Common view of a decoded vaccination certificate, letting callers read holder identity, dose
 * events, issuing country and display resource without knowing the source format.
 */
package com.garbezo.openitemcore.lib.decoders.documents.vaccines;

import java.util.Date;
import java.util.List;

public interface IVaccineCertificate {
    void addCertificate(String certificate);

    CertificateDocumentType getDocumentType();

    List<ImmunizationEvent> getImmunizationEvents();

    String getName();

    Date getExpiryDate();

    String getIDType();

    String getIDValue();

    Date getDateOfBirth();

    String getVersion();

    int getDrawable();

    String getCountryOfIssue();

    String getVaccineType();

    String toString();
}
