/*
 * Builds one immunization event from a JSON object of a version 1 certificate. The vaccine name
 * and date string are required, and the date is parsed with the formatter DateHelper picks for
 * that string. An optional proof-of-vaccine code is carried in the extras map.
 */
package com.garbezo.openitemcore.lib.decoders.documents.vaccines.rsa.version1;

import com.garbezo.openitemcore.lib.decoders.documents.vaccines.ImmunizationEvent;
import com.garbezo.openitemcore.lib.utils.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RSAImmunizationEventVersion1 implements ImmunizationEvent {
    private static final String FIELD_VACCINE = "vaccineReceived";
    private static final String FIELD_VACCINE_DATE = "vaccineDate";
    private static final String FIELD_VACCINE_PROOF_OF_VACCINE_CODE = "proofOfVaccineCode";

    public Date vaccineDate;
    public String vaccineName;
    public String proofOfVaccineCode;

    private RSAImmunizationEventVersion1() {

    }

    /**
     * Returns null rather than throwing when vaccineReceived or vaccineDate is absent, because
     * org.json getString throws and the outer catch swallows it. A date string that cannot be
     * parsed only leaves vaccineDate null.
     */
    public static ImmunizationEvent parse(JSONObject jsonObject)  {
        RSAImmunizationEventVersion1 immunizationEvent ;
        try {
            immunizationEvent = new RSAImmunizationEventVersion1();

            immunizationEvent.vaccineName = jsonObject.getString(FIELD_VACCINE);
            String date = jsonObject.getString(FIELD_VACCINE_DATE);

            try {
                SimpleDateFormat sf = DateHelper.getDateFormatter(date);
                if (sf != null) {
                    immunizationEvent.vaccineDate = sf.parse(date);
                }
            } catch (Exception e) {
                //No date has been provided, so don't set it!
            }

            try {
                // Kept in its own try so that a missing proofOfVaccineCode leaves the field null
                // without discarding the whole event.
                immunizationEvent.proofOfVaccineCode = jsonObject.getString(FIELD_VACCINE_PROOF_OF_VACCINE_CODE);
            } catch (Exception e) {
                //No proof of vaccine code has been provided, so don't set it!
            }
        } catch (Exception ex) {

            return null;
        }

        return immunizationEvent;
    }

    @Override
    public String getVaccineName() {
        return vaccineName;
    }

    @Override
    public Date getVaccineDate() {
        return vaccineDate;
    }

    @Override
    public Map<String, Object> getExtras() {
        Map<String, Object> extras = new HashMap<>();
        // The key is always present; its value is null when no code was read, which HashMap
        // permits.
        extras.put(FIELD_VACCINE_PROOF_OF_VACCINE_CODE, proofOfVaccineCode);

        return extras;
    }
}
