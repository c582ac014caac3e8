// Stand-in for ConnectSDK CastDiscoveryProvider: a name to register; discovery itself is DiscoveryManager's.
package com.connectsdk.discovery.provider;

public class CastDiscoveryProvider {
}
