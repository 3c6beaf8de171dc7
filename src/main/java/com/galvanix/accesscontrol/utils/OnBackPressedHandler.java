package com.galvanix.accesscontrol.utils;

/**
 * A tab's fragment that handles the back key first: true when it consumed it.
 */
public interface OnBackPressedHandler {
    /**
     * True means the key needs no further handling; false hands it on.
     */
    boolean onBackPressed();
}
