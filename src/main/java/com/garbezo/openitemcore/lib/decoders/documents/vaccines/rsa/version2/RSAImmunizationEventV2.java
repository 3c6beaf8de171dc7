/*
 * Builds one immunization event from a JSON object of a version 2 certificate. It requires the
 * vaccine name and date string and parses the date with the formatter DateHelper picks for it.
 */
package com.garbezo.openitemcore.lib.decoders.documents.vaccines.rsa.version2;

import com.garbezo.openitemcore.lib.decoders.documents.vaccines.ImmunizationEvent;
import com.garbezo.openitemcore.lib.utils.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RSAImmunizationEventV2 implements ImmunizationEvent {
    private static final String FIELD_VACCINE = "vaccineReceived";
    private static final String FIELD_VACCINE_DATE = "vaccineDate";

    public Date vaccineDate;
    public String vaccineName;

    private RSAImmunizationEventV2() {

    }

    /**
     * Returns null when vaccineReceived or vaccineDate is missing. A date that cannot be parsed
     * leaves vaccineDate null but keeps the event.
     */
    public static ImmunizationEvent parse(JSONObject jsonObject)  {
        RSAImmunizationEventV2 immunizationEvent ;
        try {
            immunizationEvent = new RSAImmunizationEventV2();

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
        // Version 2 events carry no extra fields, so each call returns a new empty map.
        return new HashMap<>();
    }
}
