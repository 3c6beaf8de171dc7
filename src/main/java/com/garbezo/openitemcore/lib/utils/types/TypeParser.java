/*
 * Classifies a descriptor by trying four parsers in a fixed order: PDF, then PNG, JPEG and HTML.
 * Each onErrorResumeNext passes the descriptor to the next parser only when the previous one
 * failed with UnhandledDescriptorException. Any other error skips the remaining parsers and
 * reaches the subscriber; this includes the NullPointerException every parser emits for a null or
 * empty descriptor. When all four decline, the chain succeeds with FileType.Unknown.
 */
package com.garbezo.openitemcore.lib.utils.types;

import com.garbezo.openitemcore.lib.exceptions.UnhandledDescriptorException;
import com.garbezo.openitemcore.lib.utils.types.parsers.TypeParserHTML;
import com.garbezo.openitemcore.lib.utils.types.parsers.TypeParserJPEG;
import com.garbezo.openitemcore.lib.utils.types.parsers.TypeParserPDF;
import com.garbezo.openitemcore.lib.utils.types.parsers.TypeParserPNG;

import io.reactivex.Single;

public class TypeParser implements ITypeParser {
    @Override
    public Single<FileType> parse(String descriptor) {
        // Try each parser in turn; fall back to Unknown when none handles the descriptor
        return
            new TypeParserPDF().parse(descriptor)
                .onErrorResumeNext(error -> {
                    // The order decides overlaps: a descriptor containing "exportPdf=true" and
                    // ending in ".png" is reported as PDF, because the PDF parser accepts it first
                    // and PNG never runs.
                    if (error instanceof UnhandledDescriptorException) {
                        return new TypeParserPNG().parse(descriptor);
                    } else {
                        return Single.error(error);
                    }
                })
                .onErrorResumeNext(error -> {
                    if (error instanceof UnhandledDescriptorException) {
                        return new TypeParserJPEG().parse(descriptor);
                    } else {
                        return Single.error(error);
                    }
                })
                .onErrorResumeNext(error -> {
                    if (error instanceof UnhandledDescriptorException) {
                        return new TypeParserHTML().parse(descriptor);
                    } else {
                        return Single.error(error);
                    }
                })
                .onErrorResumeNext(error -> {
                    // Only this last handler turns a no-match into a value, so subscribers receive
                    // an error only for failures other than an unrecognised descriptor.
                    if (error instanceof UnhandledDescriptorException) {
                        return Single.just(FileType.Unknown);
                    } else {
                        return Single.error(error);
                    }
                });
    }
}
