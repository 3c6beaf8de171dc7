package com.galvanix.openitemsdk.helpers.contentproviders;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.galvanix.openitemsdk.OpenItemSDK;

import java.io.File;

/**
 * The addresses a camera app writes a photo to: the file's own URI, or, from Android M on, a
 * content URI of the app's file provider that another app may write through.
 */
public class PhotoProvider {

    public static Uri getPhotoUri(File file) {
        return Uri.fromFile(file);
    }

    public static Uri getShareablePhotoUri(File file) {
        Context context = OpenItemSDK.getContext();
        // The authority is the package name plus ".provider". It must equal the FileProvider
        // authority declared in the manifest, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
