// Stand-in for ConnectSDK LG Cast LGCastCommandListener: receives a command from the TV.
package com.connectsdk.service.webos.lgcast.common.connection;

import org.json.JSONObject;

public interface LGCastCommandListener {
    void onReceive(JSONObject json);
}
