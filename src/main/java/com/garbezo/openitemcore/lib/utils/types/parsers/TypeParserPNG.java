/*
 * Recognises a PNG when the filename that StringHelper.StripURLCacheAndDecodeFilename extracts
 * from the descriptor, against a fixed base URL, ends in ".png". A match emits FileType.PNG. Any
 * other non-empty descriptor fails with UnhandledDescriptorException so that TypeParser tries JPEG
 * next, and null or empty input fails with a NullPointerException.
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

public class TypeParserPNG implements ITypeParser {

    @Override
    public Single<FileType> parse(String descriptor) {
        return Single.create(new SingleOnSubscribe<FileType>() {
            @Override
            public void subscribe(SingleEmitter<FileType> emitter) throws Exception {
                if (!StringHelper.isNullOrEmpty(descriptor)) {
                    try {
                        String fileDescriptor;
                        // The segment taken here only feeds the decode step. A malformed escape
                        // there throws IllegalArgumentException outside the catch, which ends
                        // TypeParser's chain with that error.
                        if (descriptor.contains("=")) {
                            String[] parts = descriptor.split("=");
                            fileDescriptor = parts[parts.length-1];
                        } else {
                            String[] parts = descriptor.split("/");
                            fileDescriptor = parts[parts.length-1];
                        }

                        URLDecoder.decode(fileDescriptor, "UTF-8");

                        // The whole descriptor is passed to the helper, not the segment selected
                        // above.
                        String extractedFile = StringHelper.StripURLCacheAndDecodeFilename("https://cdn.assets.example/", descriptor);

                        // The test is case-sensitive, so "icon.PNG" is declined and passed on to
                        // the JPEG and then the HTML parser.
                        if (extractedFile.endsWith(".png")) {
                            emitter.onSuccess(FileType.PNG);
                        } else {
                            emitter.onError(new UnhandledDescriptorException());
                        }
                    } catch (UnsupportedEncodingException e) {
                        emitter.onError(new UnhandledDescriptorException());
                    }
                } else {
                    // Empty or null input is reported as a NullPointerException, which TypeParser
                    // forwards to the subscriber without trying the remaining parsers.
                    emitter.onError(new NullPointerException("NullDescriptorException"));
                }
            }
        });
    }

}
