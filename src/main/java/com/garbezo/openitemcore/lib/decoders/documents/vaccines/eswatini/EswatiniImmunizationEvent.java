/*
 * Builds a dose event from one raw dose value of an Eswatini certificate, keeping that text in a
 * private field.
 */
package com.garbezo.openitemcore.lib.decoders.documents.vaccines.eswatini;

import com.garbezo.openitemcore.lib.decoders.documents.vaccines.ImmunizationEvent;

import java.util.Date;
import java.util.Map;

public class EswatiniImmunizationEvent implements ImmunizationEvent {

    private String vaccine;

    /**
     * Private, so instances come only from parse.
     */
    private EswatiniImmunizationEvent() {
    }

    public static ImmunizationEvent parse(String v) {
        // The "(Exp )" placeholder, compared case-insensitively after trimming, marks an empty
        // dose and yields null; any other value is stored as given, untrimmed.
        if (!"(Exp )".equalsIgnoreCase(v.trim())) {
            try {
                EswatiniImmunizationEvent nie = new EswatiniImmunizationEvent();

                nie.vaccine = v;

                return nie;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Override
    public Map<String, Object> getExtras() {
        return null;
    }

    @Override
    public Date getVaccineDate() {
        return null;
    }

    @Override
    public String getVaccineName() {
        return null;
    }
}
