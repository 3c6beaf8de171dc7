package com.galvanix.openitemsdk.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {

    @Test
    public void mobileNumbersAreNormalisedToTheInternationalForm() {
        assertEquals("+27821234567", StringHelper.fixMobileNumber("082 123 4567"));
        assertEquals("+27821234567", StringHelper.fixMobileNumber("27821234567"));
        assertEquals("+4915112345678", StringHelper.fixMobileNumber("0049 151 12345678"));
        assertEquals("27821234567", StringHelper.fixMobileNumberCountryCode("+27 82-123-4567"));
        assertEquals("+27821234567", StringHelper.prefixPhoneNumberWithPlusIfNeeded("27821234567"));
        assertEquals("0821234567", StringHelper.prefixPhoneNumberWithPlusIfNeeded("0821234567"));
        assertTrue(StringHelper.equalsMobileNumbers("0821234567", "+27 82 123 4567"));
        assertFalse(StringHelper.equalsMobileNumbers("0821234567", "0821234568"));
        assertFalse(StringHelper.equalsMobileNumbers("", ""));
    }

    @Test
    public void mobileNumberValidation() {
        assertTrue(StringHelper.validateMobileNumber("082 123 4567"));
        assertTrue(StringHelper.validateMobileNumber("+27821234567"));
        assertFalse(StringHelper.validateMobileNumber("08212345"));
        assertFalse(StringHelper.validateMobileNumber("082123456a"));
        assertFalse(StringHelper.validateMobileNumber(null));
    }

    @Test
    public void personIdentifiers() {
        // 13 digits, a real date of birth and a Luhn check digit
        assertTrue(StringHelper.isValidPersonIdentifier("8001015009087", "RSA ID"));
        assertFalse(StringHelper.isValidPersonIdentifier("8001015009088", "RSA ID"));
        assertFalse(StringHelper.isValidPersonIdentifier("8013015009087", "ZAID"));
        assertFalse(StringHelper.isValidPersonIdentifier("800101500908", "RSA ID"));
        assertTrue(StringHelper.isValidPersonIdentifier("A1234567", "Passport"));
        assertFalse(StringHelper.isValidPersonIdentifier("A1", "Passport"));
        assertFalse(StringHelper.isValidPersonIdentifier("  ", "Passport"));
    }

    @Test
    public void credentialsFromDocuments() {
        CredentialBase card = StringHelper.GetCredential("NKOSI|THANDI|F|RSA|8001015009087|01 JAN 1980|RSA|CITIZEN");
        assertEquals("ZAID", card.DocumentType);
        assertEquals("8001015009087", card.PersonIdentificationNumber);
        assertEquals("THANDI NKOSI", card.getFullName());

        CredentialBase json = StringHelper.GetCredential("{\"DocumentType\":\"PASSPORTNUMBER\",\"PersonIdentificationNumber\":\"A1234567\",\"FirstNames\":\"Ann\",\"LastName\":\"Lee\"}");
        assertEquals("A1234567", json.PersonIdentificationNumber);
        assertEquals("Ann Lee", json.getFullName());

        assertNull(StringHelper.GetCredential("not a document"));
        assertNull(StringHelper.GetCredential("{broken"));
    }

    @Test
    public void lookupItemControlSettings() {
        com.galvanix.openitemsdk.helpers.communication.TagInfo info = StringHelper.getTagInfo(
                "<Tag Compulsory=\"true\" GroupName=\"Loads\" InputType=\"number\"><MaxLength>4</MaxLength></Tag>");
        assertTrue(info.required);
        assertEquals("Loads", info.groupName);
        assertEquals(4, info.maxLength);
        assertEquals(com.galvanix.openitemsdk.helpers.communication.EnumInputTypes.NUMBER, info.getEnumInputType());
        assertNull(info.visible);
        assertNull(StringHelper.getTagInfo("plain text"));
    }

    @Test
    public void masksAndComparisons() {
        assertEquals("801231#######", StringHelper.maskString("8012315009087", 6, 13, '#'));
        assertEquals("00042", StringHelper.padLeftZerosPIN(42));
        assertTrue(StringHelper.SafeContainsIgnoreCaseAndWhiteSpaceNonAplhaNumerics("javax.net.ssl.S S L-Handshake", "ssl"));
        assertTrue(StringHelper.StringsAreEqualIgnoringCaseAndNull(null, null));
        assertFalse(StringHelper.StringsAreEqualIgnoringCaseAndNull("a", null));
        assertTrue(StringHelper.startWithIgnoreCase("Yes please", "yes"));
        assertEquals("a%26b+c", StringHelper.UTF8URLEncode("a&b c"));
    }
}
