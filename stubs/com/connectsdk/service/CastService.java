// Stand-in for ConnectSDK CastService: the Google Cast service kind.
package com.connectsdk.service;

public class CastService extends DeviceService {
}
