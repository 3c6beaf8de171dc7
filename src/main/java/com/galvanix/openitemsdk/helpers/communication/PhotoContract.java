package com.galvanix.openitemsdk.helpers.communication;

import android.util.Base64;

import com.galvanix.openitemsdk.helpers.StringHelper;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-persisted photo of a work item: the image as Base64, its caption and the text read from
 * it by OCR, and when it was taken and logged.
 */
public class PhotoContract extends RealmObject implements IPhotoDisplayItem {
    public String PhotoData;
    public String PhotoText;
    public String PhotoOCRText;
    public Date CreationDate;
    public Date DateLogged;

    /**
     * Realm needs this no-argument constructor to build managed objects.
     */
    public PhotoContract() {
    }

    @Override
    public String _id() {
        // The caption doubles as the id, so two photos with the same caption share one id.
        return PhotoText;
    }

    @Override
    public String _display() {
        return PhotoText;
    }

    @Override
    public String _displaySelect() {
        return PhotoText;
    }

    @Override
    public int compareTo(IDisplayItem other) {
        return String.valueOf(_display()).compareToIgnoreCase(String.valueOf(other._display()));
    }

    /** The photo travels in the item, never at a URL. */
    @Override
    public String getPhotoUrl() {
        return null;
    }

    @Override
    public boolean hasImage() {
        return !StringHelper.isNullOrEmpty(PhotoData);
    }

    @Override
    public byte[] getImage() {
        // Decodes on every call. An empty string counts as no image and gives null.
        return hasImage() ? Base64.decode(PhotoData, Base64.DEFAULT) : null;
    }

    @Override
    public void setImage(byte[] image) {
        // Base64.DEFAULT wraps long output with line breaks; decoding with DEFAULT in getImage
        // accepts them.
        PhotoData = image == null ? null : Base64.encodeToString(image, Base64.DEFAULT);
    }

    @Override
    public void setImageBase64(String imageBase64) {
        // Stored without checking; an invalid string fails only when getImage decodes it.
        PhotoData = imageBase64;
    }
}
