// Stand-in for ConnectSDK VolumeControl: mute and volume of a TV.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl {
    void setMute(boolean mute, ResponseListener<Object> listener);
    void setVolume(float volume, ResponseListener<Object> listener);
}
