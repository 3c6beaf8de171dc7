package com.galvanix.accesscontrol.modules.settings.utils;

/**
 * The text a settings row shows, read again on refresh.
 */
public interface Datasource {
    /**
     * Reloads the text that getData returns.
     */
    void refresh();

    String getData();
}
