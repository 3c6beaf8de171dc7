package com.galvanix.accesscontrol.lib.ui.dialog;

import com.galvanix.openitemsdk.controls.OnActionCallback;
import com.galvanix.openitemsdk.controls.OpenItemActionButton;

/**
 * A labelled button of an ActionDialog and what it does when tapped.
 */
public class ActionDialogButton extends OpenItemActionButton {
    /**
     * Label text and the callback run on tap.
     */
    public ActionDialogButton(String title, OnActionCallback onClick) {
        super(title, onClick);
    }
}
