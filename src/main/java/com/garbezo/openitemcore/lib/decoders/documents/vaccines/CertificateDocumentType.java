/*
 * Identifies which certificate format a decoded vaccination certificate came from.
 */
package com.garbezo.openitemcore.lib.decoders.documents.vaccines;

public enum CertificateDocumentType {
    RSA_COVID_E_VACCINATION_CERT_V1,
    RSA_COVID_E_VACCINATION_CERT_V2,
    ESTWATINI_COVID_E_VACCINATION_CERT,
    INDIAN_COVID_E_VACCINATION_CERT
}
