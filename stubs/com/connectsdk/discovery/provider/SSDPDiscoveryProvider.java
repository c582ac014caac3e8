// Stand-in for ConnectSDK SSDPDiscoveryProvider: a name to register; discovery itself is DiscoveryManager's.
package com.connectsdk.discovery.provider;

public class SSDPDiscoveryProvider {
}
