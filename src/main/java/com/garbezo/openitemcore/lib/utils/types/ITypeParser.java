/*
 * Classifies a descriptor string asynchronously, emitting one FileType or an error.
 */
package com.garbezo.openitemcore.lib.utils.types;

import io.reactivex.Single;

public interface ITypeParser {
    public Single<FileType> parse(String descriptor);
}
