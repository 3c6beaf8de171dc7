/*
 * Image attachment that keeps a name and converts its URL string once, at construction, into an
 * android.net.Uri. It reports the image drawable with the primary color.
 */
package com.garbezo.openitemcore.lib.utils.attachments;

import android.net.Uri;

import com.garbezo.openitemcore.R;

public class PNGAttachment implements IAttachment {
    private String mName;
    private Uri mUrl;

    public PNGAttachment(String name, String url) {
        mName = name;
        // Uri.parse does not check the format, so malformed text still yields a Uri.
        mUrl = Uri.parse(url);
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_image_24;
    }

    @Override
    public int getIconColor() {
        return R.color.colorPrimary;
    }
}
