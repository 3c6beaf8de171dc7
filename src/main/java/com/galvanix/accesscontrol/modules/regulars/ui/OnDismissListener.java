/*
 * Callback interface with one no-argument method for a dismissal notification.
 */
package com.galvanix.accesscontrol.modules.regulars.ui;

public interface OnDismissListener {
    void onDismiss();
}
