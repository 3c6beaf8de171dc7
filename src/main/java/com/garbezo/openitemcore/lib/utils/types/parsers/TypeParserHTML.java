/*
 * Recognises a web link when the whole descriptor ends in ".html", ignoring case, and emits
 * FileType.LINK. Any other non-empty descriptor fails with UnhandledDescriptorException, which
 * TypeParser treats as a no-match. The checks run on each subscription, inside Single.create.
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

public class TypeParserHTML implements ITypeParser {

    @Override
    public Single<FileType> parse(String descriptor) {
        return Single.create(new SingleOnSubscribe<FileType>() {
            @Override
            public void subscribe(SingleEmitter<FileType> emitter) throws Exception {
                if (!StringHelper.isNullOrEmpty(descriptor)) {
                    try {
                        String fileDescriptor;
                        // The segment after the last '=', or after the last '/' when there is no
                        // '=', only feeds the decode step below; the match itself tests the full
                        // descriptor.
                        if (descriptor.contains("=")) {
                            String[] parts = descriptor.split("=");
                            fileDescriptor = parts[parts.length-1];
                        } else {
                            String[] parts = descriptor.split("/");
                            fileDescriptor = parts[parts.length-1];
                        }

                        // A malformed percent escape such as "%zz" makes decode throw
                        // IllegalArgumentException, which is not caught here. Single.create turns
                        // it into an error of another type, and TypeParser stops its chain on it.
                        URLDecoder.decode(fileDescriptor, "UTF-8");

                        // Lowercasing lets "Page.HTML" match. A trailing query such as
                        // "page.html?x=1" does not end with ".html", so it is rejected.
                        if (descriptor.toLowerCase().endsWith(".html")) {
                            emitter.onSuccess(FileType.LINK);
                        } else {
                            emitter.onError(new UnhandledDescriptorException());
                        }
                    } catch (UnsupportedEncodingException e) {
                        emitter.onError(new UnhandledDescriptorException());
                    }
                } else {
                    // Null or empty input is not treated as a no-match. This exception passes
                    // through every TypeParser fallback to the subscriber.
                    emitter.onError(new NullPointerException("NullDescriptorException"));
                }
            }
        });
    }

}
