/*
 * Stand-in for the Huawei HMS Maps SDK (not served by Maven Central), with only the members the app
 * calls: a MapView that hands a map which keeps its markers and camera position; it draws no tiles.
 */
package com.huawei.hms.maps;

public class MapsInitializer {
    private static String sApiKey;

    public static void setApiKey(String apiKey) {
        sApiKey = apiKey;
    }
}
