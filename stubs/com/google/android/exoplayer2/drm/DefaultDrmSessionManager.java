// Stand-in for ExoPlayer's DefaultDrmSessionManager: keeps its settings and sessions; decrypts nothing.
package com.google.android.exoplayer2.drm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import support.SessionManager;

public class DefaultDrmSessionManager implements SessionManager {
    public final UUID uuid;
    public final Object mediaDrmProvider;
    public final Object callback;
    public final HashMap keyRequestParameters;
    public final boolean multiSession;
    public final int[] useDrmSessionsForClearContentTrackTypes;
    public final boolean playClearSamplesWithoutKeys;
    public final Object loadErrorHandlingPolicy;
    public final long sessionKeepaliveMs;
    /**
     * Nothing in this class adds to this list, so it stays empty unless filled from outside.
     */
    public final List sessions = new ArrayList();
    public int mode;
    public byte[] offlineLicenseKeySetId;

    public DefaultDrmSessionManager(UUID uuid, Object mediaDrmProvider, Object callback, HashMap keyRequestParameters,
                                    boolean multiSession, int[] trackTypes, boolean playClearSamplesWithoutKeys,
                                    Object loadErrorHandlingPolicy, long sessionKeepaliveMs) {
        this.uuid = uuid;
        this.mediaDrmProvider = mediaDrmProvider;
        this.callback = callback;
        this.keyRequestParameters = keyRequestParameters;
        this.multiSession = multiSession;
        this.useDrmSessionsForClearContentTrackTypes = trackTypes;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.sessionKeepaliveMs = sessionKeepaliveMs;
    }
}
