/*
 * Single-method contract: init takes an IRemoteConfig and returns an AppModule.
 */
package com.garbezo.openitemcore;

public interface AppModule {
    AppModule init(IRemoteConfig remoteConfig);
}
