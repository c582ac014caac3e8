// Stand-in for ConnectSDK MediaControl: play, pause and seek of the media on a TV.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaControl {
    void play(ResponseListener<Object> listener);
    void pause(ResponseListener<Object> listener);
    void seek(long position, ResponseListener<Object> listener);
}
