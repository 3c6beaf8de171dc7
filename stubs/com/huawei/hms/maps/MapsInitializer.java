/* Stand-in for HMS Map Kit's initializer (see MapView): keeps the API key it is given. */
package com.huawei.hms.maps;

public class MapsInitializer {
    static String apiKey;

    public static void setApiKey(String key) {
        apiKey = key;
    }
}
