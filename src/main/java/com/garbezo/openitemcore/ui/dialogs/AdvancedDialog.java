/*
 * Subclass of ActionDialog adding no members; it inherits the button setters.
 */
package com.garbezo.openitemcore.ui.dialogs;

public class AdvancedDialog extends ActionDialog {
}
