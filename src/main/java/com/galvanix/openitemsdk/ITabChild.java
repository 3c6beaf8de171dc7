package com.galvanix.openitemsdk;

/**
 * A tab's fragment told when its tab is selected or left.
 */
public interface ITabChild {
    /**
     * The two calls pair up: selected when its tab comes forward, deselected when another tab is
     * chosen.
     */
    void onTabSelected();

    void onTabDeselected();
}
