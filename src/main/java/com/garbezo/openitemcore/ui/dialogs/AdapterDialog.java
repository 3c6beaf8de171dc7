/*
 * Subclass of ActionDialog that declares its own nested, empty Builder class.
 */
package com.garbezo.openitemcore.ui.dialogs;

public class AdapterDialog extends ActionDialog {

    public static class Builder {
    }
}
