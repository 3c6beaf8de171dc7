package com.garbezo.openitemcore.lib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContactHelperTest {

    @Test
    public void contactNumbersKeepDigitsAndTheInternationalPlus() {
        assertEquals("+27821234567", ContactHelper.getContactNumber("+27 82-123 4567"));
        assertEquals("0821234567", ContactHelper.getContactNumber("(082) 123 4567"));
    }

    @Test
    public void typedNumbersTakeTheCountryCodeUnlessTheyCarryTheirOwn() {
        assertEquals("27821234567", ContactHelper.getLocalizedContactNumber("27", "082 123 4567"));
        assertEquals("27821234567", ContactHelper.getLocalizedContactNumber("27", "821234567"));
        assertEquals("4915112345678", ContactHelper.getLocalizedContactNumber("27", "+4915112345678"));
        assertEquals("4915112345678", ContactHelper.getLocalizedContactNumber("27", "004915112345678"));
    }
}
