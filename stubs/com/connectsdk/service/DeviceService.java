// Stand-in for ConnectSDK DeviceService: the service kind of a TV (Cast, DLNA) and its pairing types.
package com.connectsdk.service;

public class DeviceService {
    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    public String getServiceName() { return getClass().getSimpleName().replace("Service", ""); }
}
