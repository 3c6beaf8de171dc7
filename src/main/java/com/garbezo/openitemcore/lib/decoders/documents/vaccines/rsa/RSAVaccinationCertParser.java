package com.garbezo.openitemcore.lib.decoders.documents.vaccines.rsa;

import com.garbezo.openitemcore.lib.decoders.documents.vaccines.IVaccineCertificate;
import com.garbezo.openitemcore.lib.decoders.documents.vaccines.rsa.version1.RSAVaccineCertificateVersion1;
import com.garbezo.openitemcore.lib.decoders.documents.vaccines.rsa.version2.RSAVaccineCertificateV2;
import com.garbezo.openitemcore.lib.exceptions.UnhandledException;

import io.reactivex.Single;

/**
 * Picks a parser by trying each RSA certificate version in turn.
 */
public class RSAVaccinationCertParser {
    /**
     * 1) Try to parse (work out) which version of the RSA Vaccination card has been supplied
     * 2) Return an object that represents that version
     **/
    public static Single<IVaccineCertificate> parse(String data) {
        // Version 1 runs first. It reports a version 2 payload, or any input it cannot read, as
        // UnhandledException. Only that error falls through to the V2 parser. Other errors, such
        // as the NullPointerException for empty data, pass on unchanged.
        return RSAVaccineCertificateVersion1.parse(data).onErrorResumeNext(throwable -> {
            if (throwable instanceof UnhandledException) { //Try to process the code as version 2
                return RSAVaccineCertificateV2.parse(data);
            } else {
                return Single.error(throwable);
            }
        });
    }
}
