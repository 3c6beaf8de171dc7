package com.galvanix.openitemsdk.helpers.communication;

/**
 * A display item that carries a photo, as bytes or at a URL.
 */
public interface IPhotoDisplayItem extends IDisplayItem {

    /**
     * Null when the photo is carried as bytes rather than at a URL.
     */
    String getPhotoUrl();

    boolean hasImage();

    byte[] getImage();

    void setImage(byte[] image);

    void setImageBase64(String imageBase64);
}
