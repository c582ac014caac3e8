// Stand-in for ConnectSDK LG Cast ConnectionManager: b hands a received command on (kept as the last one here).
package com.connectsdk.service.webos.lgcast.common.connection;

import org.json.JSONObject;

public final class ConnectionManager {
    public static JSONObject lastCommand;

    public static void b(JSONObject json) {
        lastCommand = json;
    }
}
