/*
 * Contract for saving and reading documents locally and for uploading credentials and vaccine
 * certificates. Results come back as RxJava Completable or Single values, so failures arrive as
 * error signals.
 */
package com.galvanix.accesscontrol.modules.settings.lib;

import com.galvanix.openitemsdk.helpers.CredentialBase;
import com.galvanix.openitemsdk.helpers.communication.DocumentContract;
import com.garbezo.openitemcore.lib.decoders.documents.vaccines.IVaccineCertificate;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface IDocumentService {
    Completable store(DocumentContract document);
    /**
     * documentType selects stored documents by category, for example "Credential" or
     * "Certificate".
     */
    Single<List<DocumentContract>> get(String documentType);
    Completable addCredentialDocument(CredentialBase credentialBase, String contentDocument, String contentPhoto);
    Completable addVaccineCertificate(String idType, IVaccineCertificate vaccineCertificate, String rawContent, String contentPhoto);
}
