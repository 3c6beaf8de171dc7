package com.galvanix.openitemsdk.helpers;

import com.galvanix.openitemsdk.helpers.communication.IDisplayItem;
import com.galvanix.openitemsdk.helpers.communication.SecurityCheckVisitorContract;
import com.galvanix.openitemsdk.helpers.fingerprints.FingerTemplateType;
import com.galvanix.openitemsdk.helpers.fingerprints.FingerType;
import com.galvanix.openitemsdk.helpers.fingerprints.FingerprintTemplate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * A person's credential as read from an identity document, a tag or a user record.
 */
public class CredentialBase implements IDisplayItem {

    /** Document types captured by hand, where the number is all there is. */
    private static final String[] BASIC_DOCUMENT_TYPES = {"ZAID", "PASSPORTNUMBER"};

    public String DocumentType;
    public String DocumentNumber;
    public String PeronIdentifierType;
    public String PersonIdentificationNumber;
    public String FirstNames;
    public String LastName;
    public String FullName;
    public String DisplayName;
    public String UserName;
    public String UserGroups;
    public String ContactNumber;
    public String TagBarcode;
    /** The vehicle classes of a driving licence. */
    public String DL_ClassCode;
    public Date ValidFrom;
    public Date ValidTo;
    /** The fingerprint templates the credential carries, in order. */
    public ArrayList<byte[]> Fingerprints = new ArrayList<>();

    public CredentialBase() {
    }

    /**
     * The match ignores case. A null type matches nothing and returns false.
     */
    public static boolean isBasicDocumentType(String documentType) {
        for (String type : BASIC_DOCUMENT_TYPES) {
            if (type.equalsIgnoreCase(documentType)) return true;
        }
        return false;
    }

    public void addFingerPrintTemplates(List<byte[]> templates) {
        // A null list is ignored. Templates are appended after the ones already held.
        if (templates != null) Fingerprints.addAll(templates);
    }

    /** The first fingerprint as a template named "<identifier>_0"; null when there is none. */
    public FingerprintTemplate toFingerprintTemplate() {
        if (Fingerprints == null || Fingerprints.isEmpty()) return null;
        // Only the first template is used. An identifier "A12" names it "A12_0", and a null
        // identifier gives "null_0".
        return new FingerprintTemplate(_id() + "_0", Fingerprints.get(0), FingerType.UNKNOWN_FINGER, FingerTemplateType.Morpho_PkCompV2);
    }

    /**
     * The person as a visitor of a security check, as VisitorContract makes one: the fields of the
     * same name, the identifier and full name, and the key "<guid>_<identifier>" (a fresh UUID
     * without a guid).
     */
    public SecurityCheckVisitorContract toSecurityCheckVisitorContract(String guid) {
        SecurityCheckVisitorContract visitor = new SecurityCheckVisitorContract();
        // The three fields below are set after the copy, so they override whatever updateFrom
        // copied.
        JSONHelper.updateFrom(visitor, this);
        visitor.realmSet$PersonIdentifier(PersonIdentificationNumber);
        visitor.realmSet$VisitorName(getFullName());
        // guid "g1" and identifier "A12" give "g1_A12". Without a guid every call makes a new
        // random key.
        visitor.realmSet$SecurityChecksVisitorUniqueKey(StringHelper.isNullOrEmpty(guid)
                ? UUID.randomUUID().toString() : guid + "_" + PersonIdentificationNumber);
        return visitor;
    }

    /** FullName, else first names and last name, else DisplayName, else UserName. */
    public String getFullName() {
        if (!StringHelper.isNullOrWhitespace(FullName)) return FullName;
        // FirstNames "Ann" with no LastName gives "Ann". With neither, the text is empty and the
        // next choice applies.
        String names = ((FirstNames == null ? "" : FirstNames) + " " + (LastName == null ? "" : LastName)).trim();
        if (!names.isEmpty()) return names;
        // UserName is returned even when null or blank, so the result may be null.
        return !StringHelper.isNullOrWhitespace(DisplayName) ? DisplayName : UserName;
    }

    @Override
    public String _id() {
        return PersonIdentificationNumber;
    }

    @Override
    public String _display() {
        return getFullName();
    }

    @Override
    public String _displaySelect() {
        String name = getFullName();
        // For example, "Ann Lee (A12)". Without an identifier only the name is shown.
        return StringHelper.isNullOrEmpty(PersonIdentificationNumber) ? name : name + " (" + PersonIdentificationNumber + ")";
    }

    @Override
    public int compareTo(IDisplayItem other) {
        // String.valueOf turns a null text into "null", so the comparison never throws. Items sort
        // by their list text, ignoring case.
        return String.valueOf(_displaySelect()).compareToIgnoreCase(String.valueOf(other._displaySelect()));
    }
}
