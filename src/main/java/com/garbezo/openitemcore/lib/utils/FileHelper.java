package com.garbezo.openitemcore.lib.utils;

import io.reactivex.rxjava3.core.Single;

import java.io.File;

public class FileHelper {

    /**
     * The Base64 of the image file at the path, as Base64Helper.fromFile gives it.
     */
    public static Single<String> toBase64(String path) {
        // The path is used as given, not resolved against StorageManager's directories.
        return Base64Helper.fromFile(new File(path));
    }
}
