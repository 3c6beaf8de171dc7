/*
 * Decodes the colon-separated text certificate issued in Eswatini into an IVaccineCertificate.
 * parse wraps the work in a lazy Single and checks for the "VaccineCertificate=" prefix; _parse
 * then strips that prefix, splits the rest into lines and fills the package-private fields from
 * each key it recognises. Any failure on prefixed input, including a malformed line, is reported
 * as UnhandledException. The getters only read back what _parse stored.
 */
package com.garbezo.openitemcore.lib.decoders.documents.vaccines.eswatini;

import com.garbezo.openitemcore.R;
import com.garbezo.openitemcore.lib.decoders.documents.vaccines.CertificateDocumentType;
import com.garbezo.openitemcore.lib.decoders.documents.vaccines.IVaccineCertificate;
import com.garbezo.openitemcore.lib.decoders.documents.vaccines.ImmunizationEvent;
import com.garbezo.openitemcore.lib.exceptions.UnhandledException;
import com.garbezo.openitemcore.lib.utils.DateHelper;
import com.garbezo.openitemcore.lib.utils.StringHelper;

import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EswatiniVaccineCertificate implements IVaccineCertificate {

    // Field keys as they appear in the certificate
    public static final String FIELD_CODE = "Code";
    public static final String FIELD_NAME = "Name";
    public static final String FIELD_ID = "National ID";
    public static final String FIELD_DOB = "Date of Birth";
    public static final String FIELD_DOSE_1 = "Dose 1";
    public static final String FIELD_DOSE_2 = "Dose 2";

    //Storage for all data
    String vaccineType;
    Date dob;
    String idValue; // alpha numeric
    String name, vaccineCode, vaccineDate;
    Date expiryDate;
    //Raw certificate data
    String certificate;
    //Versioning
    private final String version = "1.0";
    private String certificateType = "ESTWATINI_COVID_E_VACCINATION_CERT";
    /**
     * One entry per Dose 1 or Dose 2 line that is not the "(Exp )" placeholder, kept in line
     * order; a repeated dose key adds another entry.
     */
    List<ImmunizationEvent> immunizationEvents = new ArrayList<>();

    /**
     * Private: instances come from _parse, which fills the fields directly.
     */
    private EswatiniVaccineCertificate() {
    }

    /**
     * Raw Dose 1 value, untrimmed; null when Dose 1 is absent or holds the placeholder.
     */
    public String getVaccineType() {
        return vaccineType;
    }

    @Override
    public void addCertificate(String source) {
        // Only stores the raw text; _parse does not set this field.
        this.certificate = source;
    }

    @Override
    public CertificateDocumentType getDocumentType() {
        return CertificateDocumentType.ESTWATINI_COVID_E_VACCINATION_CERT;
    }

    /**
     * This method is for parsing the raw string scanned from the front end
     * <p>
     * In-order to return a valid object for use, a raw {@link String} must be  passed to the method
     * which is then validated and parsed.
     * {@link #_parse(String)}
     * </p>
     *
     * @param data to be parsed
     * @return a {@link Single<IVaccineCertificate>}
     */
    public static Single<IVaccineCertificate> parse(String data) {
        // Single.create defers all checks until subscription, so invalid data arrives through
        // onError instead of being thrown from parse.
        return Single.<IVaccineCertificate>create(emitter -> {
            if (!StringHelper.isNullOrEmpty(data)) {
                // Text without the prefix is treated as another format and rejected with
                // UnhandledException.
                if (data.startsWith("VaccineCertificate=")) {
                    try {
                        EswatiniVaccineCertificate ve = _parse(data);
                        if (ve != null)
                            emitter.onSuccess(ve);
                        else
                            emitter.onError(new UnhandledException());

                    } catch (Exception e) {
                        // Any exception from _parse, e.g. ArrayIndexOutOfBoundsException from a
                        // line with no colon, is replaced by UnhandledException and the original
                        // cause is dropped.
                        emitter.onError(new UnhandledException());
                    }
                } else {
                    emitter.onError(new UnhandledException());
                }
            } else {
                // Null or empty input is reported as NullPointerException, not UnhandledException.
                emitter.onError(new NullPointerException("NullCertificateException"));
            }
        });
    }

    /**
     * This method performs the parsing functions
     *
     * @param raw to be parsed
     * @return the parsed certificate
     */
    public static EswatiniVaccineCertificate _parse(String raw) {
        EswatiniVaccineCertificate ve = new EswatiniVaccineCertificate();

        // E.g. "VaccineCertificate=Name:Sample\rDose 1:Vx" becomes "Name:Sample\rDose 1:Vx"; trim
        // only affects the two ends of the whole text.
        String workingData = raw.replaceFirst("VaccineCertificate=", "").trim();

        // Lines are separated by carriage return alone, so the example splits into "Name:Sample"
        // and "Dose 1:Vx".
        String[] lines = workingData.split("\r");

        for (String l : lines) {
            // The value is the text between the first and second colon; neither key nor value is
            // trimmed, so "Name: Sample" stores " Sample" and a key with surrounding spaces
            // matches nothing.
            String[] parts = l.split(":");

            String key = parts[0];
            String value = parts[1];

            // Keys match case-insensitively; unrecognised keys are skipped, and a repeated scalar
            // key overwrites the earlier value.
            if (FIELD_CODE.equalsIgnoreCase(key)) {
                ve.vaccineCode = value;
            } else if (FIELD_NAME.equalsIgnoreCase(key)) {
                ve.name = value;
            } else if (FIELD_ID.equalsIgnoreCase(key)) {
                ve.idValue = value;
            } else if (FIELD_DOB.equalsIgnoreCase(key)) {
                // DateHelper picks a formatter from the value itself; if it finds none or parsing
                // fails, dob stays null and the loop moves on.
                SimpleDateFormat df = DateHelper.getDateFormatter(value);
                if (df != null) {
                    try {
                        ve.dob = df.parse(value);
                    } catch (Exception ignored) {
                    }
                }
            } else if (FIELD_DOSE_1.equalsIgnoreCase(key)) {
                if (!"(Exp )".equalsIgnoreCase(value.trim())) {
                    // Only Dose 1 sets vaccineType, so a certificate with just a Dose 2 line keeps
                    // a null vaccine type.
                    ve.vaccineType = value;
                    // The placeholder was already filtered out, so parse returns a non-null event
                    // here.
                    ImmunizationEvent ie = EswatiniImmunizationEvent.parse(value);
                    ve.immunizationEvents.add(ie);
                }
            } else if (FIELD_DOSE_2.equalsIgnoreCase(key)) {
                // A Dose 2 of "(Exp )" is skipped, so no event is recorded for it.
                if (!"(Exp )".equalsIgnoreCase(value.trim())) {
                    ImmunizationEvent ie = EswatiniImmunizationEvent.parse(value);
                    ve.immunizationEvents.add(ie);
                }
            }
        }
        return ve;
    }

    @Override
    public List<ImmunizationEvent> getImmunizationEvents() {
        // Returns the live list, so changes made by callers alter this certificate's events.
        return immunizationEvents;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Date getExpiryDate() {
        // These certs do not have expiry dates
        return new Date();
    }

    @Override
    public String getIDValue() {
        return idValue;
    }

    @Override
    public Date getDateOfBirth() {
        // Null when the Date of Birth line is missing or its value could not be parsed.
        return dob;
    }

    @Override
    public int getDrawable() {
        return R.drawable.ic_doh_eswatini;
    }

    @Override
    public String toString() {
        // Produces the trimmed name, then "Swazi ID: " with the ID masked by
        // StringHelper.getMaskedPersonIdentifier using 6, then the untrimmed vaccineType, each
        // followed by a newline.
        return getName().trim() + "\n" + getIDType() + ": " + StringHelper.getMaskedPersonIdentifier(getIDValue(), 6) + "\n" + vaccineType + "\n";
    }

    @Override
    public String getCountryOfIssue() {
        return "Eswatini";
    }

    @Override
    public String getIDType() {
        return "Swazi ID";
    }

    @Override
    public String getVersion() {
        return version;
    }

}
