/*
 * Link attachment that keeps a name and a URL string from the constructor. Every instance reports
 * the same link drawable and primary color resource ids, and getUrl returns the URL exactly as it
 * was passed.
 */
package com.garbezo.openitemcore.lib.utils.attachments;

import com.garbezo.openitemcore.R;

public class LinkAttachment implements IAttachment {
    private String mName;
    private String mUrl;

    public LinkAttachment(String name, String url) {
        mName = name;
        mUrl = url;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_link_24;
    }

    @Override
    public int getIconColor() {
        return R.color.colorPrimary;
    }

    public String getUrl() { return mUrl; }
}
