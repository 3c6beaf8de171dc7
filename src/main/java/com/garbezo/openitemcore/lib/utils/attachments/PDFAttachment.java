/*
 * PDF attachment that stores a name and a URL string from the constructor. It reports a fixed PDF
 * drawable tinted with the dark red color resource, the same for every instance, and getUrl
 * returns the URL exactly as it was given.
 */
package com.garbezo.openitemcore.lib.utils.attachments;

import com.garbezo.openitemcore.R;

public class PDFAttachment implements IAttachment {
    private String mName;
    private String mURL;
    private OnAttachmentClick mOnClickListener;

    public PDFAttachment(String name, String url) {
        mName = name;
        mURL = url;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getIconColor() {
        return R.color.colorDarkRed;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_pdf_24;
    }

    public String getUrl() { return mURL; }

}
