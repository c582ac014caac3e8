// Stand-in for ConnectSDK LG Cast CameraCapture: b reports a capture error to the log.
package com.connectsdk.service.webos.lgcast.remotecamera.capture;

import android.util.Log;

public final class CameraCapture {
    public interface ErrorCallback {
        void onError(String message);
    }

    public static void b(String message) {
        Log.e("CameraCapture", String.valueOf(message));
    }
}
