// Stand-in for ConnectSDK DLNAService: the DLNA service kind.
package com.connectsdk.service;

public class DLNAService extends DeviceService {
}
