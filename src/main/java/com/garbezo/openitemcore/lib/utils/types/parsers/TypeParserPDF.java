/*
 * Recognises a PDF by three tests in order. First it looks for an "exportpdf=true" flag; next for
 * a ".pdf" ending on the filename StringHelper extracts against a fixed base URL; last for a
 * "/documents/pdf/" path. The flag and path tests ignore case. The first match emits FileType.PDF.
 * A non-empty descriptor that passes none of the tests fails with UnhandledDescriptorException, so
 * TypeParser tries PNG next.
 */
package com.garbezo.openitemcore.lib.utils.types.parsers;

import com.garbezo.openitemcore.lib.exceptions.UnhandledDescriptorException;
import com.garbezo.openitemcore.lib.utils.StringHelper;
import com.garbezo.openitemcore.lib.utils.types.FileType;
import com.garbezo.openitemcore.lib.utils.types.ITypeParser;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TypeParserPDF implements ITypeParser {

    @Override
    public Single<FileType> parse(String descriptor) {
        return Single.create(new SingleOnSubscribe<FileType>() {
            @Override
            public void subscribe(SingleEmitter<FileType> emitter) throws Exception {
                if (!StringHelper.isNullOrEmpty(descriptor)) {
                    try {
                        String fileDescriptor;
                        // Takes the text after the last "=" when present. For
                        // "view?exportPdf=true" that is just "true", so the check below looks for
                        // "exportpdf=true" in the whole descriptor as well as in the decoded value.
                        // A percent-encoded "%3D" can produce it in the value.
                        if (descriptor.contains("=")) {
                            // Trailing empty strings are dropped, so "x=" gives "x". A descriptor
                            // made only of '=' characters yields an empty array, and parts[-1]
                            // then throws ArrayIndexOutOfBoundsException, which the catch below
                            // does not handle.
                            String[] parts = descriptor.split("=");
                            fileDescriptor = parts[parts.length-1];
                        } else {
                            String[] parts = descriptor.split("/");
                            fileDescriptor = parts[parts.length-1];
                        }

                        // A malformed escape makes decode throw IllegalArgumentException. Only
                        // UnsupportedEncodingException is caught, so that error skips the PNG,
                        // JPEG and HTML fallbacks.
                        String file = URLDecoder.decode(fileDescriptor, "UTF-8");

                        if (file.toLowerCase().contains("exportpdf=true")
                                || descriptor.toLowerCase().contains("exportpdf=true")) {
                            emitter.onSuccess(FileType.PDF);
                        } else {
                            // The helper gets the full descriptor, and its result is compared
                            // case-sensitively, so "report.PDF" fails this test and falls to the
                            // path check.
                            String extractedFile = StringHelper.StripURLCacheAndDecodeFilename("https://cdn.assets.example/", descriptor);

                            if (extractedFile.endsWith(".pdf")) {
                                emitter.onSuccess(FileType.PDF);
                            } else {
                                if (descriptor.toLowerCase().contains("/documents/pdf/")) {
                                    emitter.onSuccess(FileType.PDF);
                                } else {
                                    emitter.onError(new UnhandledDescriptorException());
                                }
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        emitter.onError(new UnhandledDescriptorException());
                    }
                } else {
                    // Null or empty input is not a no-match, so TypeParser passes this error on
                    // instead of trying PNG.
                    emitter.onError(new NullPointerException("NullDescriptorException"));
                }
            }
        });
    }
}
