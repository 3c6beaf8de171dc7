/*
 * Read-only lookup of configuration values by key as string, boolean or int.
 */
package com.garbezo.openitemcore;

public interface IRemoteConfig {
    String getString(String key);
    boolean getBoolean(String key);
    int getInt(String key);
}
