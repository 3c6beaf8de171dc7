package com.garbezo.openitemcore.lib.decoders.documents.vaccines;

import java.util.Date;
import java.util.Map;

/**
 * A single dose or test entry in a certificate; getExtras carries data specific to the format.
 */
public interface ImmunizationEvent {

    Map<String, Object> getExtras(); // Extra stuff: ie: CDC Codes, Test Results, Test Dates, Test Types

    Date getVaccineDate();

    String getVaccineName();
}
