/*
 * Routes raw scanned certificate text to a format-specific decoder: the RSA parser is tried first,
 * and only an UnhandledException from it sends the same text to the Eswatini parser. Any other
 * error from the RSA parser is passed on unchanged.
 */
package com.garbezo.openitemcore.lib.decoders.documents.vaccines;

import com.garbezo.openitemcore.lib.decoders.documents.vaccines.eswatini.EswatiniVaccineCertificate;
import com.garbezo.openitemcore.lib.decoders.documents.vaccines.rsa.RSAVaccinationCertParser;
import com.garbezo.openitemcore.lib.exceptions.UnhandledException;
import com.garbezo.openitemcore.lib.utils.StringHelper;

import io.reactivex.Single;

public class VaccineCertificateParser {

    public static Single<IVaccineCertificate> parse(String data) {

        if (!StringHelper.isNullOrEmpty(data)) {

            return RSAVaccinationCertParser.parse(data)
                    .onErrorResumeNext(throwable -> throwable instanceof UnhandledException ?
                            EswatiniVaccineCertificate.parse(data)
                            : Single.error(throwable)
                    );
        } else {
            // Null or empty text fails here, before either decoder runs.
            return Single.error(new NullPointerException("NullCertificateException"));
        }
    }
}
