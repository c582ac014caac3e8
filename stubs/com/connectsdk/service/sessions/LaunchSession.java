// Stand-in for ConnectSDK LaunchSession: the handle of media launched on a TV.
package com.connectsdk.service.sessions;

public class LaunchSession {
    private final String id;

    public LaunchSession(String id) { this.id = id; }

    public String getSessionId() { return id; }
}
