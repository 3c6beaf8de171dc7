/*
 * Decodes an RSA version 2 vaccination certificate held in the same wrapper as version 1: JSON
 * whose hcert member holds Base64 text of an inner JSON document. parse(String) accepts only inner
 * JSON whose version is 2.0 and hands it to parse(JSONObject). That method reads idMask where
 * version 1 reads idValue, and builds events with RSAImmunizationEventV2. Every other failure is
 * reported as UnhandledException; because this is the last step of RSAVaccinationCertParser, that
 * error reaches the subscriber unchanged.
 */
package com.garbezo.openitemcore.lib.decoders.documents.vaccines.rsa.version2;

import android.util.Base64;
import android.util.Log;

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

import org.json.JSONArray;
import org.json.JSONObject;

public class RSAVaccineCertificateV2 implements IVaccineCertificate {
    /**
     * Fixed version reported by getVersion. parse(String) also requires the decoded version field
     * to equal this text, ignoring case.
     */
    private final String version = "2.0";
    private String certificateType = "RSA_COVID_E_VACCINATION_CERT_V2";
    private static final String TAG = "RSAVaccineCardVersion2";

    private static final String FIELD_FIRST_NAME = "firstName";
    private static final String FIELD_SURNAME = "surname";
    private static final String FIELD_ID_TYPE = "idType";
    private static final String FIELD_ID_MASK = "idMask";
    private static final String FIELD_DOB = "dateOfBirth";

    private static final String FIELD_IMMUNIZATION_EVENTS = "immunizationEvents";
    private static final String FIELD_EXPIRY_DATE = "expiryDate";

    private String firstname;
    private String surname;
    private String idType;
    /**
     * Read from idMask and returned by getIDValue, so callers of the shared interface receive this
     * value as the ID.
     */
    private String idMask;
    private String vaccineType;
    /**
     * ISO date-only text of the first event's date, used only by toString.
     */
    private String firstVaccineDate;
    private String certificate;

    private Date dOB;
    private Date expiryDate;
    private List<ImmunizationEvent> immunizationEvents;

    private RSAVaccineCertificateV2() {

    }

    @Override
    public String getVersion() {
        return version;
    }
    @Override
    public CertificateDocumentType getDocumentType() {
        return CertificateDocumentType.RSA_COVID_E_VACCINATION_CERT_V2;
    }

    @Override
    public String getVaccineType() {
        return vaccineType;
    }

    @Override
    public void addCertificate(String certificate) {
        this.certificate = certificate;
    }

    public static Single<IVaccineCertificate> parse(String data) {

        return Single.create(emitter -> {
            if (!StringHelper.isNullOrEmpty(data)) {
                // Substring test only; a misplaced hcert still fails at getString below and is
                // reported as UnhandledException.
                if (data.contains("hcert")) {
                    try {

                        JSONObject outer = new JSONObject(data);
                        byte[] bytes = Base64.decode(outer.getString("hcert"), Base64.DEFAULT);
                        // Decoded with the platform default charset of the String(byte[])
                        // constructor.
                        String certificateContent = new String(bytes);

                        JSONObject jsonObject = new JSONObject(certificateContent);
                        String myVersion = "";
                        try {
                            myVersion = jsonObject.getString("version");
                        } catch (Exception ex) {
                            //No Version Information?
                        }

                        // Data without a version field keeps the empty string and is refused here,
                        // so version 2 needs the field to be present and equal to 2.0, in any
                        // case.
                        if ("2.0".equalsIgnoreCase(myVersion)) {
                            IVaccineCertificate vaccineCard = RSAVaccineCertificateV2.parse(jsonObject);
                            if (vaccineCard != null) {
                                emitter.onSuccess(vaccineCard);
                            } else {
                                emitter.onError(new UnhandledException());
                            }
                        } else {
                            //Is not V2 ...
                            emitter.onError(new UnhandledException());
                        }

                    } catch (Exception ex) {
                        // Base64 and JSON errors become UnhandledException, the same error used
                        // for a version mismatch, so callers cannot tell the two apart.
                        emitter.onError(new UnhandledException());
                    }
                } else {
                    emitter.onError(new UnhandledException());
                }

            } else {
                // Null or empty data fails with NullPointerException, as in version 1.
                // RSAVaccinationCertParser never reaches this case, because version 1 already
                // reports it and that error is passed on without a retry.
                emitter.onError(new NullPointerException("NullCertificateException"));
            }
        });
    }

    /**
     * Returns null when firstName, surname, idType, idMask, dateOfBirth, expiryDate or
     * immunizationEvents is missing. A date that cannot be parsed is logged and left null.
     */
    public static IVaccineCertificate parse(JSONObject jsonObject) {
        RSAVaccineCertificateV2 vaccineCard  ;
        List<ImmunizationEvent> immunizationEvents ;
        JSONArray immunizationEventArray ;
        int size;

        try {
            vaccineCard = new RSAVaccineCertificateV2();

            vaccineCard.firstname = jsonObject.getString(FIELD_FIRST_NAME);
            vaccineCard.surname = jsonObject.getString(FIELD_SURNAME);
            vaccineCard.idType = jsonObject.getString(FIELD_ID_TYPE);
            vaccineCard.idMask = jsonObject.getString(FIELD_ID_MASK);

            String dobString = jsonObject.getString(FIELD_DOB);
            String expiryDate = jsonObject.getString(FIELD_EXPIRY_DATE);

            try {
                SimpleDateFormat sf = DateHelper.getDateFormatter(dobString);

                if (sf != null) {
                    vaccineCard.dOB = sf.parse(dobString);
                }
            } catch (Exception e) {
                //Date could not be set! Proceed Regardless
                Log.d(TAG, "Exception: "+e.toString());
            }

            try {
                SimpleDateFormat sf = DateHelper.getDateFormatter(expiryDate);

                if (sf != null) {
                    vaccineCard.expiryDate = sf.parse(expiryDate);
                }
            } catch (Exception e) {
                Log.d(TAG, "Exception: "+e.toString());
            }

            immunizationEventArray = jsonObject.getJSONArray(FIELD_IMMUNIZATION_EVENTS);
            immunizationEvents = new ArrayList<>();
            for (int i = 0; i < immunizationEventArray.length(); i++) {

                // A failed event is stored as null, not skipped. For example, two events where
                // only the second has a vaccineDate give [null, event] with size 2.
                ImmunizationEvent immunizationEvent = RSAImmunizationEventV2.parse(immunizationEventArray.getJSONObject(i));
                immunizationEvents.add(immunizationEvent);
            }

            vaccineCard.immunizationEvents = immunizationEvents;
            size = immunizationEvents.size();
        } catch (Exception ex) {
            return null;
        }

        try {
            // vaccineType and firstVaccineDate come only from the first entry, so in the example
            // above both stay null.
            if (size >= 1) {
                ImmunizationEvent event = immunizationEvents.get(0);
                if (event != null) {
                    vaccineCard.vaccineType = immunizationEvents.get(0).getVaccineName();
                    if (event.getVaccineDate() != null) {
                        vaccineCard.firstVaccineDate = DateHelper.getISODateOnlyFormatted(event.getVaccineDate());
                    }
                }
            }
        } catch (Exception e) {
            //No vaccine type could be set! Proceed Regardless
        }

        return vaccineCard;
    }

    @Override
    public List<ImmunizationEvent> getImmunizationEvents() {
        return immunizationEvents;
    }

    @Override
    public Date getExpiryDate() {
        return expiryDate;
    }

    @Override
    public String getIDType() {
        return idType;
    }

    @Override
    public String getIDValue() {
        return idMask;
    }

    @Override
    public String getName() {
        return firstname + " " + surname;
    }

    @Override
    public Date getDateOfBirth() {
        return dOB;
    }

    @Override
    public int getDrawable() {
        return R.drawable.ic_doh;
    }

    @Override
    public String toString() {
        // Prints the idMask text without further masking; a null vaccineType or firstVaccineDate
        // prints as the text null.
        return getName() + "\n" + getIDType() + ": " + getIDValue() + "\n" + vaccineType + "\n" + firstVaccineDate;
    }

    @Override
    public String getCountryOfIssue() {
        return "RSA";
    }

}
