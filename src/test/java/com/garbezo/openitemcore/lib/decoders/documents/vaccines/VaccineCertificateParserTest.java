/*
 * Checks VaccineCertificateParser on three kinds of scan. The first is a JSON wrapper holding
 * base64 certificate JSON in hcert, read as version 1 or 2. The second is a
 * colon-and-carriage-return text form, typed as the Eswatini certificate. The third is input that
 * no parser accepts. rsaPayload builds the wrapper so both versions carry the same person, dates
 * and two doses, letting one loop check the shared fields.
 */
package com.garbezo.openitemcore.lib.decoders.documents.vaccines;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.garbezo.openitemcore.lib.exceptions.UnhandledException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class VaccineCertificateParserTest {

    /** A scanned South African certificate: {"hcert": base64 of the certificate's JSON}. */
    private static String rsaPayload(String version, String idField) throws Exception {
        JSONObject cert = new JSONObject()
                .put("firstName", "Thandi").put("surname", "Nkosi")
                .put("idType", "RSA ID").put(idField, "8001015009087")
                .put("dateOfBirth", "1980-01-01").put("expiryDate", "2022-12-31")
                .put("immunizationEvents", new JSONArray()
                        .put(new JSONObject().put("vaccineReceived", "Comirnaty").put("vaccineDate", "2021-08-02"))
                        .put(new JSONObject().put("vaccineReceived", "Comirnaty").put("vaccineDate", "2021-08-23")));
        // With no version field the certificate is expected to read as V1; version 2.0 with idMask
        // is expected to read as V2.
        if (version != null) cert.put("version", version);
        // NO_WRAP keeps the base64 on one line inside the JSON string.
        String hcert = Base64.encodeToString(cert.toString().getBytes("UTF-8"), Base64.NO_WRAP);
        return new JSONObject().put("hcert", hcert).toString();
    }

    /**
     * Compares dates as yyyy-MM-dd in the default time zone, so only the calendar day is checked.
     */
    private static String iso(java.util.Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    @Test
    public void decodesSouthAfricanCertificatesOfBothVersions() throws Exception {
        IVaccineCertificate v1 = VaccineCertificateParser.parse(rsaPayload(null, "idValue")).blockingGet();
        IVaccineCertificate v2 = VaccineCertificateParser.parse(rsaPayload("2.0", "idMask")).blockingGet();

        assertEquals(CertificateDocumentType.RSA_COVID_E_VACCINATION_CERT_V1, v1.getDocumentType());
        assertEquals(CertificateDocumentType.RSA_COVID_E_VACCINATION_CERT_V2, v2.getDocumentType());
        for (IVaccineCertificate cert : new IVaccineCertificate[]{v1, v2}) {
            // The name is the first name and the surname joined by one space.
            assertEquals("Thandi Nkosi", cert.getName());
            assertEquals("8001015009087", cert.getIDValue());
            assertEquals("1980-01-01", iso(cert.getDateOfBirth()));
            assertEquals("2022-12-31", iso(cert.getExpiryDate()));
            assertEquals("Comirnaty", cert.getVaccineType());
            assertEquals(2, cert.getImmunizationEvents().size());
            // Index 1 is the later dose, so the events keep the order they had in the certificate.
            assertEquals("2021-08-23", iso(cert.getImmunizationEvents().get(1).getVaccineDate()));
        }
    }

    @Test
    public void certificatesTheSouthAfricanParsersDoNotKnowGoToEswatiniOrAreRejected() {
        IVaccineCertificate eswatini = VaccineCertificateParser.parse(
                "VaccineCertificate=Name:Sipho Dlamini\rNational ID:9203045\rDate of Birth:1992-03-04\rDose 1:Janssen")
                .blockingGet();
        assertEquals(CertificateDocumentType.ESTWATINI_COVID_E_VACCINATION_CERT, eswatini.getDocumentType());
        assertEquals("Sipho Dlamini", eswatini.getName());
        assertEquals("Janssen", eswatini.getVaccineType());

        // An input no parser recognises fails with UnhandledException, while an empty one fails
        // with NullPointerException instead.
        VaccineCertificateParser.parse("https://example.org/not-a-certificate").test().assertError(UnhandledException.class);
        VaccineCertificateParser.parse("").test().assertError(NullPointerException.class);
    }
}
