/*
 * Describes an attachment by display name, drawable id and color id, with a nested click callback
 * type.
 */
package com.garbezo.openitemcore.lib.utils.attachments;

public interface IAttachment {

    String getName();
    int getIcon();
    int getIconColor();

    public interface OnAttachmentClick {
        public void onClick(IAttachment attachment);
    }

}
