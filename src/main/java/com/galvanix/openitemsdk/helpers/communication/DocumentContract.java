/*
 * A Realm-persisted document keyed by ID, holding its type fields, a ValidFrom–ValidTo validity
 * window and the image as a Base64 string.
 */
package com.galvanix.openitemsdk.helpers.communication;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class DocumentContract extends RealmObject
{
    @PrimaryKey
    public String ID;

    public String Document;
    public String Type;
    public String DocumentType;
    public Date ValidFrom;
    public Date ValidTo;
    public String ImageBase64;

    public static final String TYPE_CREDENTIAL = "Credential";
    public static final String TYPE_CERTIFICATE = "Certificate";

    public DocumentContract()
    { }
}
