/*
 * Support attachment that stores a name and URL string and shows them with the support drawable in
 * the green color. getTicketGUID derives an identifier from the URL.
 */
package com.garbezo.openitemcore.lib.utils.attachments;

import com.garbezo.openitemcore.R;

public class SupportAttachment implements IAttachment {
    private String mName;
    private String mURL;
    private OnAttachmentClick mOnClickListener;

    public SupportAttachment(String name, String url) {
        mName = name;
        mURL = url;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getIconColor() {
        return R.color.colorPrimaryGreen;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_support_24;
    }

    public String getTicketGUID() {
        try {
            // Returns the last segment after '/', so "a/b/c" yields "c". Because split drops
            // trailing empty strings, "a/b/c/" also yields "c". Input of only slashes yields an
            // empty array, and a null URL throws; in both cases the catch returns "".
            String[] parts = mURL.split("/");
            return parts[parts.length - 1];
        } catch (Exception e) {
            return "";
        }
    }
}
