package com.galvanix.openitemsdk.helpers.tags;

import com.galvanix.openitemsdk.helpers.CredentialBase;

import java.nio.charset.StandardCharsets;

/**
 * A tag scanned at the gate (an NFC/RFID tag or a tag checkpoint's barcode), known by its id in
 * hex. A tag id that is already hex is kept as it is (upper case); other text is hex-encoded. A
 * data tag is a credential too: the data it carries is the person's identifier.
 */
public class DataTag extends CredentialBase {
    private final String tagIdHex;

    public DataTag(String tagId) {
        String id = tagId == null ? "" : tagId.trim();
        PersonIdentificationNumber = id;
        TagBarcode = id;
        // Only hex digits stay as they are: "0a1b" becomes "0A1B", while "AB-12" becomes
        // "41422D3132". A null or blank id gives an empty hex id.
        if (id.matches("(?i)[0-9a-f]+")) {
            tagIdHex = id.toUpperCase();
        } else {
            StringBuilder hex = new StringBuilder();
            for (byte b : id.getBytes(StandardCharsets.UTF_8)) hex.append(String.format("%02X", b));
            tagIdHex = hex.toString();
        }
    }

    public String getTagIdHex() {
        return tagIdHex;
    }
}
